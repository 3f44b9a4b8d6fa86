// Stand-in for a shortened androidx.concurrent piece: the future a callback-to-future adapter returns.
package androidx.concurrent.futures;

public final class AdapterFuture<V> extends AbstractResolvableFuture<V> {
    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable error) {
        return super.setException(error);
    }

}
