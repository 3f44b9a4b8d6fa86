// Stand-in for a shortened CameraX piece: the library's logger (debug, warning and error lines under a tag).
package androidx.camera.core;

import android.util.Log;

public final class m1_2 {
    private m1_2() {
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message, Throwable t) {
        Log.d(tag, message, t);
    }

    public static void d(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

    public static void i(String tag, String message) {
        Log.w(tag, message);
    }

    public static void j(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
