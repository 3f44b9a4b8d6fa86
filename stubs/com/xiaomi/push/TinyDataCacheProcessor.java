// Stand-in for a MiPush SDK piece (a push service): the follow-up of a ping that uploads cached tiny data.
package com.xiaomi.push;

import android.content.Context;

public class TinyDataCacheProcessor {
    /** Whether an upload is already under way. */
    public static boolean uploading;
    public final Context context;
    /** Whether uploading is switched on, and the upload interval in seconds. */
    public boolean uploadEnabled;
    public int uploadIntervalSeconds;

    public TinyDataCacheProcessor(Context context) {
        this.context = context;
    }
}
