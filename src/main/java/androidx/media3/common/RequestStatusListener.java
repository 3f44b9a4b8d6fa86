package androidx.media3.common;

import androidx.annotation.Nullable;

/**
 * Told the status code and message of a finished request.
 */
public interface RequestStatusListener {
    /** msg is null when the failure came with no message. */
    void onStatus(int code, @Nullable String msg);
}
