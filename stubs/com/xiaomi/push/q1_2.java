// Stand-in for a shortened MiPush SDK piece (a push service): the handler of awake-app requests and their reports.
package com.xiaomi.push;

import android.content.Context;

import java.util.HashMap;

public interface q1_2 {
    void e(Context context, HashMap hashMap);

    void g(Context context, HashMap hashMap);

    void h(Context context, HashMap hashMap);
}
