// Stand-in for a shortened CameraX piece: a request-complete listener holding the completer of its request.
package androidx.camera.camera2.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class RequestCompleteListener {
    public CallbackToFutureAdapter.Completer<Object> completer;
}
