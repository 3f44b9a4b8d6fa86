package app.taskqueue;

/**
 * A task with the lock it runs under.
 */
public final class LockedTaskHolder {
    public final Object lock;
    public final Object task;

    public LockedTaskHolder(Object lock, LockedTask task) {
        this.lock = lock;
        this.task = task;
    }
}
