// Stand-in for a CameraX internal under a short name: no combination of the features is supported.
package camera.resolution;

public final class FeatureGroupUnsupported extends FeatureGroupResult {
    public static final FeatureGroupUnsupported INSTANCE = new FeatureGroupUnsupported();

    private FeatureGroupUnsupported() {
    }
}
