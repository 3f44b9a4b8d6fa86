/*
 * Value that holds a key, a size and an enabled flag, with equality and hash based on the key
 * alone. Two instances with the same key but a different size or flag are equal, so a set or map
 * keeps only one of them.
 */
package app.cast.controller;

public final class SizedKey {
    public final int key;
    public final int size;
    public final boolean enabled;

    public SizedKey(int key, int size, boolean enabled) {
        this.key = key;
        this.size = size;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SizedKey)) return false;
        return this.key == ((SizedKey)obj).key;
    }

    @Override
    public final int hashCode() {
        return Integer.valueOf(this.key).hashCode();
    }
}
