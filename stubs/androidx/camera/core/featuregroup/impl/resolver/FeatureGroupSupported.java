// Stand-in for a CameraX internal under a short name: a feature group result, supported as resolved.
package androidx.camera.core.featuregroup.impl.resolver;

import androidx.camera.core.featuregroup.impl.resolver.ResolvedFeatures;

public final class FeatureGroupSupported {
    public final ResolvedFeatures resolvedFeatureGroup;

    public FeatureGroupSupported(ResolvedFeatures resolvedFeatureGroup) {
        this.resolvedFeatureGroup = resolvedFeatureGroup;
    }
}
