// Stand-in for a library piece: a flag set, under its own lock, when a watched object is collected; waiters are woken.
package finalization;

public class CollectedFlag {
    public boolean collected;
}
