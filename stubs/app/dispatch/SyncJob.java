// Stand-in for a push SDK's sync job under a short name: one job of a sync run.
package app.dispatch;

public interface SyncJob extends Runnable {
}
