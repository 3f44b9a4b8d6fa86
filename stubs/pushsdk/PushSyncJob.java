// Stand-in for a push SDK's sync job: one job of a sync run.
package pushsdk;

public interface PushSyncJob extends Runnable {
}
