// Stand-in for a push SDK's sync manager under a short name: the jobs of a sync run and whether one is running.
package app.dispatch;

import java.util.LinkedHashMap;
import java.util.Map;

public class SyncManager {
    public final Map<String, SyncJob> jobs = new LinkedHashMap<>();
    public volatile boolean running;
}
