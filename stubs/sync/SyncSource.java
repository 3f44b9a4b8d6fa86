// Stand-in for a shortened library piece: the source a synced data change came from.
package sync;

public interface SyncSource {
}
