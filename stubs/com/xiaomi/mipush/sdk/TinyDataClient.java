// Stand-in for a MiPush SDK piece (a push service): the tiny-data client, and a holder of a task's parts.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

import com.xiaomi.push.TinyDataRecord;

import java.util.ArrayList;
import java.util.List;

public class TinyDataClient {
    private static TinyDataClient client;

    /** The context (as client), or the task's first part. */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    private final List<TinyDataRecord> pending = new ArrayList<>();

    /** The app's tiny-data client. */
    public static synchronized TinyDataClient getInstance() {
        if (client == null) {
            client = new TinyDataClient();
        }
        return client;
    }

    /** The package whose push channel uploads this app's data. */
    public static String channelPackage(Context context) {
        return context.getPackageName();
    }

    /** Uploads the record; until the client is set up, and with no tiny-data server here, it is kept. */
    public synchronized void upload(TinyDataRecord record) {
        pending.add(record);
        Log.d("TinyData", "kept " + record.toLogString());
    }

    /** Reports an event of the client. */
    public void report(String event) {
        Log.d("TinyData", event + ", " + pending.size() + " records kept");
    }
}
