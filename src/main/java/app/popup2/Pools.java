package app.popup2;

import app.pool.ObjectPool;

/**
 * Holds one shared ObjectPool, constructed with the argument 4.
 */
public abstract class Pools {
    public static final ObjectPool pool = new ObjectPool(4);
}
