// Stand-in for a shortened library piece: passes each synced data change on to its delegate.
package sync;

import java.util.Collection;

public class SyncManager {
    /** Takes the changes the manager hears. */
    public interface Delegate {
        void dispatch(SyncSource source, SyncEntry entry, Collection changes);
    }

    public final Delegate delegate;

    public SyncManager(Delegate delegate) {
        this.delegate = delegate;
    }
}
