// Stand-in for a shortened CameraX piece: a session config (its repeating capture config g).
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public final class UseCaseSessionConfig {
    public final CaptureConfig g;

    public UseCaseSessionConfig(CaptureConfig repeatingCaptureConfig) {
        this.g = repeatingCaptureConfig;
    }

    /** A capture config: its capture callbacks d and its tag bundle f. */
    public static final class CaptureConfig {
        public final List<CaptureEventCallback> d;
        public final TagMap f;

        public CaptureConfig(List<CaptureEventCallback> callbacks, TagMap tagBundle) {
            this.d = new ArrayList<>(callbacks);
            this.f = tagBundle;
        }
    }
}
