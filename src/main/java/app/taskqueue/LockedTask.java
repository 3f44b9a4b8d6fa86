package app.taskqueue;

/**
 * A task run while its holder's lock is held.
 */
public interface LockedTask {
    void execute();
}
