// Stand-in for a shortened Glide piece: a URL model (with its string form as the cache key).
package d3;

public final class j_2 {
    private final String url;

    public j_2(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof j_2 && ((j_2) o).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
