// Stand-in for a shortened kotlin-stdlib piece (collection functions: plus an element, single, first or null).
package kotlin.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class o_2 {
    private o_2() {
    }

    /** A new list of the collection's elements followed by element. */
    public static <T> List<T> Y(Collection<? extends T> collection, T element) {
        ArrayList<T> result = new ArrayList<>(collection.size() + 1);
        result.addAll(collection);
        result.add(element);
        return result;
    }

    /** The only element of the list; throws when it has none or more than one. */
    public static <T> T b0(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        if (list.size() > 1) {
            throw new IllegalArgumentException("List has more than one element.");
        }
        return list.get(0);
    }

    /** The first element of the list, or null when it is empty. */
    public static <T> T N(List<? extends T> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
