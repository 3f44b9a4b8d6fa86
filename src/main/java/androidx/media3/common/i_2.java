package androidx.media3.common;

import androidx.annotation.Nullable;

/**
 * Told the status code and message of a finished request.
 */
public interface i_2 {
    /** msg is null when the failure came with no message. */
    void e(int code, @Nullable String msg);
}
