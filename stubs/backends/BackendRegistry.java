// Stand-in for datatransport's backend registry under a short name: backends by name.
package backends;

import java.util.HashMap;
import java.util.Map;

public class BackendRegistry {
    private final Map<String, Object> backends = new HashMap<>();

    public synchronized void register(String name, Object backend) {
        backends.put(name, backend);
    }

    /** The backend of the name, or null. */
    public synchronized Object get(String name) {
        return backends.get(name);
    }
}
