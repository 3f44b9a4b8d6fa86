// Stand-in for a CameraX internal under a short name: a feature group result, a feature lacks one it depends on.
package androidx.camera.core.featuregroup.impl.resolver;

public final class FeatureDependencyMissing {
    public final Object missing;
    public final Object requiredBy;

    public FeatureDependencyMissing(Object missing, Object requiredBy) {
        this.missing = missing;
        this.requiredBy = requiredBy;
    }
}
