// Stand-in for a shortened androidx.concurrent piece: the completer of a callback-to-future adapter.
package androidx.concurrent.futures;

public final class j_2 {
    public Object a_tag;
    public m_2<Object> b;
    public ResolvableFuture<Void> c = ResolvableFuture.create();

    /** Completes the future with the value; false when it was already done. */
    public boolean a(Object value) {
        m_2<Object> future = b;
        boolean set = future != null && future.set(value);
        if (set) {
            b = null;
            c = null;
        }
        return set;
    }

    /** Fails the future; false when it was already done. */
    public boolean b(Throwable error) {
        m_2<Object> future = b;
        boolean set = future != null && future.setException(error);
        if (set) {
            b = null;
            c = null;
        }
        return set;
    }
}
