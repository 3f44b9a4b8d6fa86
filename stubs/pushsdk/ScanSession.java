// Stand-in for a push SDK's scan session: finished with a reason once idle.
package pushsdk;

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
