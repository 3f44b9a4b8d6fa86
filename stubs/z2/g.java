// Stand-in for a shortened Glide piece: an option (a key and its default value).
package z2;

public final class g<T> {
    public final T defaultValue;
    public final String key;

    private g(T defaultValue, String key) {
        this.defaultValue = defaultValue;
        this.key = key;
    }

    /** An option held in memory only, under key, with defaultValue. */
    public static <T> g<T> a(T defaultValue, String key) {
        return new g<>(defaultValue, key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g && ((g<?>) o).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
