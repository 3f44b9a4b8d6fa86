// Stand-in for a shortened Cast piece: a cast session as session listeners receive it.
package com.google.android.gms.cast.framework;

import android.content.Context;

public abstract class f_2 extends Session {
    protected f_2(Context context, String category, String sessionId) {
        super(context, category, sessionId);
    }
}
