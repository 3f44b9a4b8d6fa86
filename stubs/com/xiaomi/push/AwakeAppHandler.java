// Stand-in for a MiPush SDK piece (a push service): the handler of awake-app requests and their reports.
package com.xiaomi.push;

import android.content.Context;

import java.util.HashMap;

public interface AwakeAppHandler {
    void sendAwakeResponse(Context context, HashMap hashMap);

    void logAwakeInfo(Context context, HashMap hashMap);

    void recordAwake(Context context, HashMap hashMap);
}
