// Stand-in for a CameraX internal under a short name: the monitor of in-flight capture requests (their futures).
package monitor;

import com.google.common.util.concurrent.t0_2;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class RequestMonitor {
    public final List<t0_2> requests = Collections.synchronizedList(new LinkedList<>());

    @Override
    public String toString() {
        return "RequestMonitor{requests=" + requests.size() + "}";
    }
}
