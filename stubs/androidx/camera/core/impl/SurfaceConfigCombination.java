// Stand-in for a shortened CameraX piece: a combination of surface configurations.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SurfaceConfigCombination {
    public final List<SurfaceConfigEntry> configs = new ArrayList<>();

    public SurfaceConfigCombination() {
    }

    public SurfaceConfigCombination(SurfaceConfigEntry[] configs) {
        this.configs.addAll(Arrays.asList(configs));
    }

    public boolean addSurfaceConfig(SurfaceConfigEntry config) {
        return configs.add(config);
    }
}
