// Stand-in for a CameraX piece under a short name: a capture result re-tagged with a tag bundle and, unless -1, its own timestamp.
package capture;

import androidx.camera.core.impl.h2_2;
import androidx.camera.core.impl.s_2;

public final class TimestampedCaptureResult implements s_2 {
    public final s_2 a;
    public final h2_2 b;
    public final long c;

    public TimestampedCaptureResult(s_2 result, h2_2 tagBundle, long timestamp) {
        this.a = result;
        this.b = tagBundle;
        this.c = timestamp;
    }

    @Override
    public long c() {
        if (c != -1L) {
            return c;
        }
        if (a != null) {
            return a.c();
        }
        throw new IllegalStateException("No timestamp is available.");
    }
}
