// Stand-in for a CameraX piece under a short name: a capture result re-tagged with a tag bundle and, unless -1, its own timestamp.
package androidx.camera.core.impl;

import androidx.camera.core.impl.TagMap;
import androidx.camera.core.impl.TimestampedResult;

public final class TimestampedCaptureResult implements TimestampedResult {
    public final TimestampedResult captureResult;
    public final TagMap tagBundle;
    public final long timestamp;

    public TimestampedCaptureResult(TimestampedResult result, TagMap tagBundle, long timestamp) {
        this.captureResult = result;
        this.tagBundle = tagBundle;
        this.timestamp = timestamp;
    }

    @Override
    public long getTimestamp() {
        if (timestamp != -1L) {
            return timestamp;
        }
        if (captureResult != null) {
            return captureResult.getTimestamp();
        }
        throw new IllegalStateException("No timestamp is available.");
    }
}
