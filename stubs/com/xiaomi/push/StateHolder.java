// Stand-in for a MiPush SDK piece (a push service): the app's push account (app id, token) and play state fields.
package com.xiaomi.push;

import android.content.Context;
import android.content.SharedPreferences;

public class StateHolder {
    private static StateHolder account;

    /** App id (as account) or key of the current item. */
    public String first;
    public int second;
    public Object third;
    /** App token (as account). */
    public Object fourth;
    public Object fifth;

    /** The push account kept in this app's "mipush" preferences. */
    public static synchronized StateHolder pushAccount(Context context) {
        if (account == null) {
            SharedPreferences prefs = context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
            account = new StateHolder();
            account.first = prefs.getString("appId", null);
            account.fourth = prefs.getString("appToken", null);
        }
        return account;
    }
}
