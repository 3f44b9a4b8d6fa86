// Stand-in for the vivo push SDK's notification data adapter (a push service): keeps the context it is set up with.
package com.vivo.push.util;

import android.content.Context;

public class VivoNotifyAdapter {
    public Context context;

    public void init(Context context) {
        this.context = context;
    }
}
