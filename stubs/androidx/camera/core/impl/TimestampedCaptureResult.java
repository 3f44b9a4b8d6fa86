// Stand-in for a CameraX piece under a short name: a capture result re-tagged with a tag bundle and, unless -1, its own timestamp.
package androidx.camera.core.impl;

import androidx.camera.core.impl.TagMap;
import androidx.camera.core.impl.TimestampedResult;

public final class TimestampedCaptureResult implements TimestampedResult {
    public final TimestampedResult a;
    public final TagMap b;
    public final long c;

    public TimestampedCaptureResult(TimestampedResult result, TagMap tagBundle, long timestamp) {
        this.a = result;
        this.b = tagBundle;
        this.c = timestamp;
    }

    @Override
    public long getTimestamp() {
        if (c != -1L) {
            return c;
        }
        if (a != null) {
            return a.getTimestamp();
        }
        throw new IllegalStateException("No timestamp is available.");
    }
}
