// Stand-in for a MiPush SDK piece (a push service): a callback for changes of the online configuration.
package com.xiaomi.mipush.sdk;

public interface OnlineConfigListener {
    void onConfigChanged();
}
