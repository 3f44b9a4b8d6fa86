// Stand-in for a shortened MiPush SDK piece (a push service): the types of notification packets.
package com.xiaomi.push;

public enum hw {
    AwakeAppResponse("awake_app_response");

    public final String a_4;

    hw(String value) {
        this.a_4 = value;
    }
}
