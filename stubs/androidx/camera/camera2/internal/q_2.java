// Stand-in for a shortened CameraX piece: a request-complete listener holding the completer of its request.
package androidx.camera.camera2.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class q_2 {
    public CallbackToFutureAdapter.Completer<Object> c;
}
