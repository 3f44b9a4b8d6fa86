// Stand-in for CameraX's FeatureTypeInternal (Kotlin-internal in camera-core, so Kotlin callers cannot name it): the kinds of groupable features.
package camera.feature;

public enum FeatureTypeInternal {
    DYNAMIC_RANGE,
    FPS_RANGE,
    VIDEO_STABILIZATION,
    IMAGE_FORMAT
}
