// Stand-in for a shortened CameraX piece: a session config (its repeating capture config).
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public final class UseCaseSessionConfig {
    public final CaptureConfig repeatingCaptureConfig;

    public UseCaseSessionConfig(CaptureConfig repeatingCaptureConfig) {
        this.repeatingCaptureConfig = repeatingCaptureConfig;
    }

    /** A capture config: its capture callbacks and its tag bundle. */
    public static final class CaptureConfig {
        public final List<CaptureEventCallback> cameraCaptureCallbacks;
        public final TagMap tagBundle;

        public CaptureConfig(List<CaptureEventCallback> callbacks, TagMap tagBundle) {
            this.cameraCaptureCallbacks = new ArrayList<>(callbacks);
            this.tagBundle = tagBundle;
        }
    }
}
