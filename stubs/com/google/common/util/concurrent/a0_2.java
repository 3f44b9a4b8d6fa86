// Stand-in for a shortened Guava piece: a logger created on first use; a is the one of the closing futures.
package com.google.common.util.concurrent;

import java.util.logging.Logger;

public final class a0_2 {
    public static final a0_2 a = new a0_2("com.google.common.util.concurrent.ClosingFuture");

    private final String name;
    private volatile Logger logger;

    public a0_2(String name) {
        this.name = name;
    }

    public Logger a() {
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
