// Stand-in for a CameraX internal under a short name: a feature group the camera supports.
package camera.resolution;

import camera.usecase.ResolvedFeatureGroup;

public final class FeatureGroupSupported extends FeatureGroupResult {
    public final ResolvedFeatureGroup resolvedFeatureGroup;

    public FeatureGroupSupported(ResolvedFeatureGroup resolvedFeatureGroup) {
        this.resolvedFeatureGroup = resolvedFeatureGroup;
    }
}
