// Stand-in for a jsoup piece under a short name: a stream filter that lets each element through once.
package app.select;

import java.util.Set;
import java.util.function.Predicate;

public final class UniqueFilter implements Predicate<Object> {
    public final int kind;
    public final Set<Object> seen;

    @SuppressWarnings("unchecked")
    public UniqueFilter(int kind, Set<?> seen) {
        this.kind = kind;
        this.seen = (Set<Object>) seen;
    }

    @Override
    public boolean test(Object element) {
        return seen.add(element);
    }
}
