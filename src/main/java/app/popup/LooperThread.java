/*
 * Thread that starts itself from its constructor, prepares a Looper, creates its OwnerHandler on
 * that Looper and then releases readyLatch. handler stays null until the latch opens, so callers
 * should await readyLatch before reading it.
 */
package app.popup;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public final class LooperThread extends Thread {
  public long startTime;
  public volatile android.support.v4.media.session.OwnerHandler handler;
  public final CountDownLatch readyLatch;

  public LooperThread(String name) {
    this.handler = null;
    setName(name);
    this.readyLatch = new CountDownLatch(1);
    this.start();
  }

  public final void run() {
    Looper.prepare();
    this.handler = new android.support.v4.media.session.OwnerHandler(this, 11);
    // Counted down only after handler is assigned, so a waiter that wakes sees the handler set.
    this.readyLatch.countDown();
    Looper.loop();
  }
}
