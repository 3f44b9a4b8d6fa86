// Stand-in for a push SDK piece under a short name: a notification message from the push engine.
package pushmessage;

public class NotificationMessage {
    public long msgId;
}
