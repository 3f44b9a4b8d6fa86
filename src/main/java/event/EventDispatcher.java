package event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lets one part of the app call another by name: handlers register under a name (and a key for
 * grouping); dispatch runs the handler last registered under a name, collect runs every handler
 * under a key.
 */
public final class EventDispatcher {
    public static final EventDispatcher instance = new EventDispatcher();

    private final ConcurrentHashMap<String, List<HandlerEntry>> handlers = new ConcurrentHashMap<>();

    private EventDispatcher() {
    }

    public void register(String name, String key, int priority, HandlerInvoker invoker) {
        HandlerEntry entry = new HandlerEntry();
        entry.name = name;
        entry.priority = priority;
        entry.invoker = invoker;
        List<HandlerEntry> list = handlers.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<>()));
        synchronized (list) {
            // A name stands once under a key: registering it again replaces the earlier handler.
            list.removeIf(e -> e.name.equals(name));
            list.add(entry);
        }
    }

    public void register(String name, HandlerInvoker invoker) {
        register(name, "", 0, invoker);
    }

    public void unregister(String name) {
        for (String key : handlers.keySet()) {
            List<HandlerEntry> list = handlers.get(key);
            if (list == null) continue;
            synchronized (list) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).name.equals(name)) {
                        list.remove(i);
                        break;
                    }
                }
                if (list.isEmpty()) handlers.remove(key);
            }
        }
    }

    /**
     * Runs the handler last registered as name and returns its result; null when there is none.
     */
    public Object dispatch(Object param, String name) {
        HandlerEntry found = null;
        for (List<HandlerEntry> list : handlers.values()) {
            synchronized (list) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).name.equals(name)) {
                        found = list.get(i);
                        break;
                    }
                }
            }
        }
        return found != null && found.invoker != null ? found.invoker.invoke(param) : null;
    }

    /**
     * Runs every handler under key, highest priority first, and returns their non-null results.
     */
    public ArrayList<Object> collect(Object param, String key) {
        ArrayList<Object> results = new ArrayList<>();
        List<HandlerEntry> list = handlers.get(key);
        if (list == null) return results;
        List<HandlerEntry> sorted;
        synchronized (list) {
            sorted = new ArrayList<>(list);
        }
        Collections.sort(sorted);
        for (HandlerEntry entry : sorted) {
            Object result = entry.invoker.invoke(param);
            if (result != null) results.add(result);
        }
        return results;
    }
}
