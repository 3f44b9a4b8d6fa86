// Stand-in for a shortened Guava piece: a future whose result is set from outside.
package com.google.common.util.concurrent;

public final class d1_2 extends AbstractFuture<Object> implements t0_2 {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable error) {
        return super.setException(error);
    }
}
