// Stand-in for CameraX's GroupFeatureType (Kotlin-internal in camera-core, so Kotlin callers cannot name it): the kinds of groupable features.
package androidx.camera.core.featuregroup.impl.feature;

public enum GroupFeatureType {
    DYNAMIC_RANGE,
    FPS_RANGE,
    VIDEO_STABILIZATION,
    IMAGE_FORMAT
}
