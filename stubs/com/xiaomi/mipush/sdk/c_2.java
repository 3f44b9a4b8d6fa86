// Stand-in for a shortened MiPush SDK piece (a push service): a callback for changes of the online configuration.
package com.xiaomi.mipush.sdk;

public interface c_2 {
    void a();
}
