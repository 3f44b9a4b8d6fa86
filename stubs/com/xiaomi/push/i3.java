// Stand-in for a shortened MiPush SDK piece (a push service): the follow-up of a ping that uploads cached tiny data.
package com.xiaomi.push;

import android.content.Context;

public class i3 {
    /** Whether an upload is already under way. */
    public static boolean d;
    public final Context a;
    /** Whether uploading is switched on, and the upload interval in seconds. */
    public boolean b;
    public int c;

    public i3(Context context) {
        this.a = context;
    }
}
