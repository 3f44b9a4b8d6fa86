// Stand-in for a shortened MiPush SDK piece (a push service): a listener for the packets of the push connection.
package com.xiaomi.push;

public interface f2_2 {
    void a(x1_2 packet);

    void d(n2_2 packet);
}
