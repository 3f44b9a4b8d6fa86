// Stand-in for a library piece under a short name: the error for an element a caller did not expect.
package support;

import java.util.Iterator;

public final class IteratorChecks {
    private IteratorChecks() {
    }

    /** The error naming the iterator's next element. */
    public static IllegalArgumentException unexpectedElement(Iterator<?> iterator) {
        return new IllegalArgumentException("Unexpected element: " + iterator.next());
    }
}
