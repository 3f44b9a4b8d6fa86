// Stand-in for a vivo push SDK piece: a notification message from the push engine.
package com.vivo.push;

public class NotificationMessage {
    public long msgId;
}
