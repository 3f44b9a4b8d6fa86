// Stand-in for a shortened CameraX piece: a combination of surface configurations.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class d2_2 {
    public final List<f2_2> configs = new ArrayList<>();

    public d2_2() {
    }

    public d2_2(f2_2[] configs) {
        this.configs.addAll(Arrays.asList(configs));
    }

    public boolean a(f2_2 config) {
        return configs.add(config);
    }
}
