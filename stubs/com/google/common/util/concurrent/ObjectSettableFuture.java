// Stand-in for a shortened Guava piece: a future whose result is set from outside.
package com.google.common.util.concurrent;

public final class ObjectSettableFuture extends AbstractFuture<Object> implements ObjectListenableFuture {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable error) {
        return super.setException(error);
    }
}
