package event;

/**
 * One registered handler. Entries sort by priority, highest first.
 */
public class HandlerEntry implements Comparable<HandlerEntry> {
    public String name;
    public int priority;
    public HandlerInvoker invoker;

    @Override
    public int compareTo(HandlerEntry other) {
        return Integer.compare(other.priority, priority);
    }
}
