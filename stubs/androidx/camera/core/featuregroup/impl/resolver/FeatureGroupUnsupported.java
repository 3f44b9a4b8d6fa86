// Stand-in for a CameraX internal under a short name: a feature group result, not supported by the camera.
package androidx.camera.core.featuregroup.impl.resolver;

public final class FeatureGroupUnsupported {
}
