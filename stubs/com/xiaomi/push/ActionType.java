// Stand-in for a MiPush SDK piece (a push service): the actions a packet container carries.
package com.xiaomi.push;

public enum ActionType {
    Notification
}
