// Stand-in for a CameraX internal under a short name: a chain of future steps (its completer).
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.FutureCompleter;

public final class ChainedFuture {
    public FutureCompleter completer;

}
