// Stand-in for a shortened Glide piece: a cache key made from an object.
package p3;

public final class b_2 {
    private final Object object;

    public b_2(Object object) {
        this.object = object;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && ((b_2) o).object.equals(object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + object + "}";
    }
}
