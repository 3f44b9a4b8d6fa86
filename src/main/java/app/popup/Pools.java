package app.popup;

/**
 * Holds one shared synchronized object pool that keeps up to 4 objects.
 */
public abstract class Pools {
    public static final androidx.core.util.Pools.SynchronizedPool pool = new androidx.core.util.Pools.SynchronizedPool(4);
}
