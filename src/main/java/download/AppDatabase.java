package download;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The downloads still running, by key; a task is taken out when it finishes. lock guards changes
 * that span more than one entry.
 */
public final class AppDatabase {
    public static final Object lock = new Object();
    public static final AppDatabase instance = new AppDatabase();

    public final ConcurrentHashMap<String, Object> tasks = new ConcurrentHashMap<>();
}
