// Stand-in for a shortened CameraX piece: holds the listener that receives a list of results or an error.
package androidx.camera.core.impl;

import java.util.List;

public final class ResultListenerHolder {
    public final Listener listener;

    public ResultListenerHolder(Listener listener) {
        this.listener = listener;
    }

    /** The listener of the results. */
    public interface Listener {
        void onResults(List<?> results);

        void onError(Throwable error);
    }
}
