/*
 * Two nulls count as equal; null against a value never does.
 */
package app.stream;

/**
 * Null-tolerant comparisons.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean bothNullOrEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
