/*
 * A key made of up to three Class objects and compared by value. equals calls equals on first and
 * second directly and lets third be null through ObjectUtils.bothNullOrEqual. hashCode mixes the
 * three with a factor of 31, and a null third adds 0.
 */
package app.stream;

public final class MultiClassKey {
    /**
     * The fields are public and mutable, so changing one after the key is stored in a hash map
     * changes its hash.
     */
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    /**
     * A constructor used for three types; the third one may be null.
     */
    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Leaves every field null. first and second must be set before equals or hashCode are called,
     * or those methods throw NullPointerException.
     */
    public MultiClassKey() {
    }

    @Override
    public String toString() {
        return "MultiClassKey{"
                + "first=" + first
                + ", second=" + second
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MultiClassKey that = (MultiClassKey) o;

        return first.equals(that.first) && second.equals(that.second)
                && ObjectUtils.bothNullOrEqual(third, that.third);
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }
}
