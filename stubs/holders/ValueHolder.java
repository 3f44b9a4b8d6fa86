// Stand-in for a library piece: a holder of three values (first, second, third); record() records an item with its entry.
package holders;

import java.util.LinkedHashMap;
import java.util.Map;

public class ValueHolder {
    public Object first;
    public Object second;
    public Object third;
    public final Map<Object, Object> items = new LinkedHashMap<>();

    public ValueHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public void record(Object item, Map.Entry<?, ?> entry) {
        items.put(item, entry == null ? null : entry.getValue());
    }
}
