package androidx.media3.common;

/**
 * Told the status code and message of a finished request.
 */
public interface i_2 {
    void e(int code, String msg);
}
