// Stand-in for a shortened Cast piece: the cast context's parts that analytics start from (context, Cast API client, options, session manager, app id).
package com.google.android.gms.cast.framework;

import android.content.Context;

import com.google.android.gms.cast.internal.CastApiClient;

public class CastContextParts {
    public final Context context;
    public final Object options;
    public final CastApiClient castClient;
    public final Object appId;
    public final Object sessionManager;

    public CastContextParts(Context context, Object options, CastApiClient castClient, Object appId, Object sessionManager) {
        this.context = context;
        this.options = options;
        this.castClient = castClient;
        this.appId = appId;
        this.sessionManager = sessionManager;
    }
}
