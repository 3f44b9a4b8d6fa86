// Stand-in for a CameraX internal under a short name: a function from a value to a future.
package androidx.camera.core.impl.utils.futures;

import com.google.common.util.concurrent.ObjectListenableFuture;

public interface AsyncTransform<I, O> {
    ObjectListenableFuture apply(I input) throws Exception;
}
