// Stand-in for a Glide piece (package-private in Glide): the pool of unused disk cache write locks.
package com.bumptech.glide.load.engine.cache;

import java.util.ArrayDeque;

public final class LockPool {
    public final int kind;
    public final ArrayDeque<LockEntry> queue = new ArrayDeque<>();

    public LockPool(int kind) {
        this.kind = kind;
    }
}
