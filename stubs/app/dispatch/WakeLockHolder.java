// Stand-in for Google Play services' wake lock under a short name: a counted hold on a tag, released on timeout.
package app.dispatch;

public class WakeLockHolder {
    public final Object lock = new Object();
    public final String tag;
    public int heldCount;

    public WakeLockHolder(String tag) {
        this.tag = tag;
    }

    public boolean isHeld() {
        synchronized (lock) {
            return heldCount > 0;
        }
    }

    /** Drops one hold. */
    public void release() {
        synchronized (lock) {
            if (heldCount > 0) {
                heldCount--;
            }
        }
    }

    /** Drops the last hold. */
    public void finishRelease() {
        synchronized (lock) {
            if (heldCount > 0) {
                heldCount--;
            }
        }
    }
}
