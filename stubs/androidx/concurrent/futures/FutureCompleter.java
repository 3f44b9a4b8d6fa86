// Stand-in for a shortened androidx.concurrent piece: the completer of a callback-to-future adapter.
package androidx.concurrent.futures;

public final class FutureCompleter {
    public Object tag;
    public AdapterFuture<Object> future;
    public ResolvableFuture<Void> cancellationFuture = ResolvableFuture.create();

    /** Completes the future with the value; false when it was already done. */
    public boolean set(Object value) {
        AdapterFuture<Object> future = this.future;
        boolean set = future != null && future.set(value);
        if (set) {
            this.future = null;
            cancellationFuture = null;
        }
        return set;
    }

    /** Fails the future; false when it was already done. */
    public boolean setException(Throwable error) {
        AdapterFuture<Object> future = this.future;
        boolean set = future != null && future.setException(error);
        if (set) {
            this.future = null;
            cancellationFuture = null;
        }
        return set;
    }
}
