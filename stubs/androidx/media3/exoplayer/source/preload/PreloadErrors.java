// Stand-in for BasePreloadManager's private error step: reports a preload error through the manager's package-visible onPreloadError, which tells the listeners on the application thread and moves on to the next source.
package androidx.media3.exoplayer.source.preload;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.source.MediaSource;

public final class PreloadErrors {
    private PreloadErrors() {
    }

    public static void report(@Nullable BasePreloadManager<?, ?> manager, @Nullable PreloadException error, @Nullable MediaSource source) {
        manager.onPreloadError(error, source);
    }
}
