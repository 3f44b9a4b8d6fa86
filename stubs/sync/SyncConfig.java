// Stand-in for a shortened library piece: the settings a sync session starts with.
package sync;

public class SyncConfig {
}
