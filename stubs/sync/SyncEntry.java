// Stand-in for a shortened library piece: the entry a synced data change is about.
package sync;

public class SyncEntry {
    public final Object key;

    public SyncEntry(Object key) {
        this.key = key;
    }
}
