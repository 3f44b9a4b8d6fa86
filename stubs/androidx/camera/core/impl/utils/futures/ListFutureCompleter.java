// Stand-in for a CameraX internal under a short name: a future of the results of a list of futures (its completer).
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.FutureCompleter;

public final class ListFutureCompleter {
    public FutureCompleter completer;
}
