// Stand-in for a CameraX internal under a short name: a feature group result, supported as resolved.
package camera.resolution;

import camera.usecase.ResolvedFeatureGroup;

public final class FeatureGroupSupported {
    public final ResolvedFeatureGroup resolvedFeatureGroup;

    public FeatureGroupSupported(ResolvedFeatureGroup resolvedFeatureGroup) {
        this.resolvedFeatureGroup = resolvedFeatureGroup;
    }
}
