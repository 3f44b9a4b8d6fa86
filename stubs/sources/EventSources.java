// Stand-in for a library piece under a short name: the registered event sources, in registration order.
package sources;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventSources {
    private static final List<Object> SOURCES = new CopyOnWriteArrayList<>();

    private EventSources() {
    }

    public static Iterable<Object> all() {
        return SOURCES;
    }
}
