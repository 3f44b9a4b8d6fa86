// Stand-in for a shortened Cast piece: the cast context's parts that analytics start from (context a_3, client e, options b, session manager i, app id f).
package com.google.android.gms.cast.framework;

import android.content.Context;

public class a {
    public final Context a_3;
    public final Object b;
    public final cast.CastApi e;
    public final Object f;
    public final Object i;

    public a(Context context, Object options, cast.CastApi castClient, Object appId, Object sessionManager) {
        this.a_3 = context;
        this.b = options;
        this.e = castClient;
        this.f = appId;
        this.i = sessionManager;
    }
}
