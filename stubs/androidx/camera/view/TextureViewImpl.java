// Stand-in for a CameraX internal under a short name: the texture view implementation of a preview view.
package androidx.camera.view;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicReference;

public final class TextureViewImpl {
    public final AtomicReference<CallbackToFutureAdapter.Completer<Object>> nextFrameCompleter = new AtomicReference<>();
    public ListenableFuture<?> releaseFuture;
}
