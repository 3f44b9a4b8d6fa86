// Stand-in for a shortened androidx.concurrent piece: the completer of a callback-to-future adapter.
package androidx.concurrent.futures;

public final class FutureCompleter {
    public Object a_tag;
    public AdapterFuture<Object> b;
    public ResolvableFuture<Void> c = ResolvableFuture.create();

    /** Completes the future with the value; false when it was already done. */
    public boolean a(Object value) {
        AdapterFuture<Object> future = b;
        boolean set = future != null && future.set(value);
        if (set) {
            b = null;
            c = null;
        }
        return set;
    }

    /** Fails the future; false when it was already done. */
    public boolean b(Throwable error) {
        AdapterFuture<Object> future = b;
        boolean set = future != null && future.setException(error);
        if (set) {
            b = null;
            c = null;
        }
        return set;
    }
}
