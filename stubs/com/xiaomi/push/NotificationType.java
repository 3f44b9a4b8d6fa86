// Stand-in for a MiPush SDK piece (a push service): the types of notification packets.
package com.xiaomi.push;

public enum NotificationType {
    AwakeAppResponse("awake_app_response");

    public final String value;

    NotificationType(String value) {
        this.value = value;
    }
}
