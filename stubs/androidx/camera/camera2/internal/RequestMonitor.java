// Stand-in for a CameraX internal under a short name: the monitor of in-flight capture requests (their futures).
package androidx.camera.camera2.internal;

import com.google.common.util.concurrent.ObjectListenableFuture;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class RequestMonitor {
    public final List<ObjectListenableFuture> requests = Collections.synchronizedList(new LinkedList<>());

    @Override
    public String toString() {
        return "RequestMonitor{requests=" + requests.size() + "}";
    }
}
