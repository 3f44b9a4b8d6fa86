// Stand-in for a push SDK's sync manager: the jobs of a sync run and whether one is running.
package pushsdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushSyncManager {
    public final Map<String, PushSyncJob> jobs = new LinkedHashMap<>();
    public volatile boolean running;
}
