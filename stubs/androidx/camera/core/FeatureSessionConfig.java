// Stand-in for a shortened CameraX piece: a session config (required and preferred features, use cases).
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

public final class FeatureSessionConfig {
    public final List<Object> c;
    public final List<Object> d;
    public final List<Object> e;

    public FeatureSessionConfig(List<Object> requiredFeatures, List<Object> preferredFeatures, List<Object> useCases) {
        this.c = new ArrayList<>(requiredFeatures);
        this.d = new ArrayList<>(preferredFeatures);
        this.e = new ArrayList<>(useCases);
    }

    @Override
    public String toString() {
        return "SessionConfig{requiredFeatures=" + c + ", preferredFeatures=" + d + ", useCases=" + e + "}";
    }
}
