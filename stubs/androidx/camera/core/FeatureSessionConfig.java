// Stand-in for a shortened CameraX piece: a session config (required and preferred features, use cases).
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

public final class FeatureSessionConfig {
    public final List<Object> requiredFeatures;
    public final List<Object> preferredFeatures;
    public final List<Object> useCases;

    public FeatureSessionConfig(List<Object> requiredFeatures, List<Object> preferredFeatures, List<Object> useCases) {
        this.requiredFeatures = new ArrayList<>(requiredFeatures);
        this.preferredFeatures = new ArrayList<>(preferredFeatures);
        this.useCases = new ArrayList<>(useCases);
    }

    @Override
    public String toString() {
        return "SessionConfig{requiredFeatures=" + requiredFeatures + ", preferredFeatures=" + preferredFeatures + ", useCases=" + useCases + "}";
    }
}
