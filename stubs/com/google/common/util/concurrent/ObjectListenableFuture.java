// Stand-in for a shortened Guava piece: a listenable future of an untyped value.
package com.google.common.util.concurrent;

public interface ObjectListenableFuture extends ListenableFuture<Object> {
}
