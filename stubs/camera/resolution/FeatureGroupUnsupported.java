// Stand-in for a CameraX internal under a short name: a feature group result, not supported by the camera.
package camera.resolution;

public final class FeatureGroupUnsupported {
}
