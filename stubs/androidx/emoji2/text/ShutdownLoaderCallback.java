// Stand-in for a shortened emoji2 piece: a loader callback paired with the executor it shuts down.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public class ShutdownLoaderCallback {
    public final Object callback;
    public final ThreadPoolExecutor executor;

    public ShutdownLoaderCallback(Object callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
