// Stand-in for a shortened piece under okhttp3: calls kept apart by API level (receiver registration on API 33+, a font built from assets).
package okhttp3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public class c_2 {
    /** Registers a receiver for broadcasts from other apps (the system's download manager). */
    public static void u(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /** Nothing to prepare before a Typeface.Builder is made. */
    public static void q() {
    }

    public static Typeface.Builder d(AssetManager assets) {
        return new Typeface.Builder(assets, "fonts/rmedium.ttf");
    }

    /** The medium font is weight 500. */
    public static void v(Typeface.Builder builder) {
        builder.setWeight(500);
    }
}
