// Stand-in for a CameraX internal under a short name: the features of a resolved feature group.
package camera.usecase;

import java.util.ArrayList;
import java.util.List;

public final class ResolvedFeatureGroup {
    public final List<Object> features;

    public ResolvedFeatureGroup(List<?> features) {
        this.features = new ArrayList<>(features);
    }

    @Override
    public String toString() {
        return "ResolvedFeatureGroup(features=" + features + ")";
    }
}
