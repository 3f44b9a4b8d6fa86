// Stand-in for a shortened Glide-bundled helper piece: log tags and guarded logging, a view's animated visibility, a type's projection.
package com.bumptech.glide;

import android.util.Log;
import android.view.View;

public class BundledHelpers {
    /** The log tag for a class name, as the transport runtime prefixes it. */
    public static String logTag(String name) {
        return "TRuntime." + name;
    }

    public static void logError(String name, String msg, Throwable e) {
        String tag = logTag(name);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, msg, e);
        }
    }

    public static void logDebug(String name, String format, Object arg) {
        String tag = logTag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }

    /** Shows or hides the view; with animate it fades, and scale also scales it. */
    public static void animateVisibility(View view, boolean show, boolean animate, boolean scale) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (!animate) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
            view.setAlpha(show ? 1f : 0f);
            return;
        }
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        float s = show || !scale ? 1f : 0f;
        view.animate().alpha(show ? 1f : 0f).scaleX(s).scaleY(s).setDuration(150)
                .withEndAction(() -> { if (!show) view.setVisibility(View.GONE); }).start();
    }

    /** The type as the value of a substitution (an invariant projection: the type itself). */
    public static Object asProjection(Object type) {
        return type;
    }
}
