// Stand-in for a push SDK piece under a short name: the task that handles a notification's arrival.
package push;

public class NotificationTask {
    /** The notification message (a pushmessage.NotificationMessage). */
    public Object message;
    /** The command that delivered it (a pushcommand.PushCommand). */
    public Object command;
}
