// Stand-in for a CameraX internal under a short name: the features of a resolved feature group.
package androidx.camera.core.featuregroup.impl.resolver;

import java.util.ArrayList;
import java.util.List;

public final class ResolvedFeatures {
    public final List<Object> features;

    public ResolvedFeatures(List<?> features) {
        this.features = new ArrayList<>(features);
    }

    @Override
    public String toString() {
        return "ResolvedFeatureGroup(features=" + features + ")";
    }
}
