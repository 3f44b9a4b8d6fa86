package app.push;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * What push registration needs: the context it registers with (held weakly) and the app id that
 * goes out with each reported token.
 */
public final class PushHolder {
    public WeakReference<Context> contextRef;
    public String appId;
}
