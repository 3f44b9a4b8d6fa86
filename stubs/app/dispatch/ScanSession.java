// Stand-in for a push SDK's scan session under a short name: finished with a reason once idle.
package app.dispatch;

public class ScanSession {
    public static final Object lock = new Object();
    public int pending;
    public int finishReason = -1;

    public boolean isIdle() {
        return pending == 0;
    }

    public void finish(int reason) {
        finishReason = reason;
    }
}
