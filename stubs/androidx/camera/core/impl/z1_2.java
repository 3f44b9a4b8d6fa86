// Stand-in for a shortened CameraX piece: a session config (its repeating capture config g).
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public final class z1_2 {
    public final CaptureConfig g;

    public z1_2(CaptureConfig repeatingCaptureConfig) {
        this.g = repeatingCaptureConfig;
    }

    /** A capture config: its capture callbacks d and its tag bundle f. */
    public static final class CaptureConfig {
        public final List<o_2> d;
        public final h2_2 f;

        public CaptureConfig(List<o_2> callbacks, h2_2 tagBundle) {
            this.d = new ArrayList<>(callbacks);
            this.f = tagBundle;
        }
    }
}
