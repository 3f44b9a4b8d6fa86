// Stand-in for a shortened MiPush SDK piece (a push service): the app's push account (app id, token) and play state fields.
package com.xiaomi.push;

import android.content.Context;
import android.content.SharedPreferences;

public class o1_2 {
    private static o1_2 account;

    /** App id (as account) or key of the current item. */
    public String a;
    public int b;
    public Object c;
    /** App token (as account). */
    public Object e;
    public Object f;

    /** The push account kept in this app's "mipush" preferences. */
    public static synchronized o1_2 a(Context context) {
        if (account == null) {
            SharedPreferences prefs = context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
            account = new o1_2();
            account.a = prefs.getString("appId", null);
            account.e = prefs.getString("appToken", null);
        }
        return account;
    }
}
