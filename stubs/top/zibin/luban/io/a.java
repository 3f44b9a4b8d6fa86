// Stand-in for a shortened piece under Luban's package: a holder of three values (b, c, d); o() records an item with its entry.
package top.zibin.luban.io;

import java.util.LinkedHashMap;
import java.util.Map;

public class a {
    public Object b;
    public Object c;
    public Object d;
    public final Map<Object, Object> e = new LinkedHashMap<>();

    public a(Object b, Object c, Object d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public void o(Object item, Map.Entry<?, ?> entry) {
        e.put(item, entry == null ? null : entry.getValue());
    }
}
