// Stand-in for a shortened Guava piece: a logger created on first use; CLOSING_FUTURE is the one of the closing futures.
package com.google.common.util.concurrent;

import java.util.logging.Logger;

public final class LazyLoggerHolder {
    public static final LazyLoggerHolder CLOSING_FUTURE = new LazyLoggerHolder("com.google.common.util.concurrent.ClosingFuture");

    private final String name;
    private volatile Logger logger;

    public LazyLoggerHolder(String name) {
        this.name = name;
    }

    public Logger get() {
        Logger current = logger;
        if (current == null) {
            synchronized (this) {
                current = logger;
                if (current == null) {
                    current = Logger.getLogger(name);
                    logger = current;
                }
            }
        }
        return current;
    }
}
