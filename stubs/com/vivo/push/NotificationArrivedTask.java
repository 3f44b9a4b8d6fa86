// Stand-in for a vivo push SDK piece: the task that handles a notification's arrival.
package com.vivo.push;

public class NotificationArrivedTask {
    /** The notification message (a NotificationMessage). */
    public Object message;
    /** The command that delivered it (a PushCommand). */
    public Object command;
}
