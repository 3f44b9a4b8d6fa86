// Stand-in for a shortened Glide piece: the load data of a model (its cache key and the fetcher of its data).
package d3;

public final class s_2 {
    public final Object a;
    public final Object b;

    public s_2(Object sourceKey, Object fetcher) {
        this.a = sourceKey;
        this.b = fetcher;
    }
}
