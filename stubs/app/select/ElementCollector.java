// Stand-in for a jsoup piece under a short name: a stream consumer that adds each element to a list.
package app.select;

import java.util.List;
import java.util.function.Consumer;

public final class ElementCollector implements Consumer<Object> {
    public final List<Object> target;
    public final int kind;

    @SuppressWarnings("unchecked")
    public ElementCollector(List<?> target, int kind) {
        this.target = (List<Object>) target;
        this.kind = kind;
    }

    @Override
    public void accept(Object element) {
        target.add(element);
    }
}
