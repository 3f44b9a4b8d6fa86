// Stand-in for a CameraX internal under a short name: a feature that needs use cases the session lacks.
package camera.resolution;

public final class FeatureDependencyMissing extends FeatureGroupResult {
    /** The use cases that must be added, as text. */
    public final String missing;
    public final Object requiredBy;

    public FeatureDependencyMissing(String missing, Object requiredBy) {
        this.missing = missing;
        this.requiredBy = requiredBy;
    }
}
