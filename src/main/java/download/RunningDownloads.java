package download;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The downloads still running, by key; a task is taken out when it finishes. lock guards changes
 * that span more than one entry.
 */
public final class RunningDownloads {
    public static final Object lock = new Object();
    public static final RunningDownloads instance = new RunningDownloads();

    public final ConcurrentHashMap<String, Object> tasks = new ConcurrentHashMap<>();
}
