// Stand-in for a CameraX internal under a short name: the callback told a future's result or failure.
package androidx.camera.core.impl.utils.futures;

import com.google.common.util.concurrent.FutureCallback;

public interface CompletionCallback<V> extends FutureCallback<V> {
}
