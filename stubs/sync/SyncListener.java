// Stand-in for a shortened library piece: hears a change of synced data.
package sync;

import java.util.Collection;

public interface SyncListener {
    void notifyDataChanged(SyncSource source, SyncEntry entry, Collection changes);
}
