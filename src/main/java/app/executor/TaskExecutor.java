package app.executor;

import app.popup.LooperThread;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A pool of looper threads and the work queued for them; a sweep quits threads idle too long.
 */
public final class TaskExecutor {
    public final List<LooperThread> threads = new ArrayList<>();
    public final LinkedList<Runnable> queue = new LinkedList<>();
    public int threadCount;
    /** Whether a cleanup sweep is already posted. */
    public boolean cleanupScheduled;
}
