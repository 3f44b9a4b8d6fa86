/*
 * Load-complete listener that plays each successfully loaded sound once at full volume. mode
 * selects a switch branch, but all three branches act the same, so mode does not change behaviour.
 */
package app.popup;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
  public final int mode;

  public SoundLoadListener(int mode) {
    this.mode = mode;
  }

  public final void onLoadComplete(SoundPool pool, int soundId, int status) {
    switch (mode) {
      case 0:
        // Status 0 means the load succeeded; failed loads play nothing.
        if (status == 0) {
          try {
            // Left and right volume 1, priority 1, no repeat, normal rate; playback exceptions are
            // ignored.
            pool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
          } catch (Exception ignored) {
          }
        }
        break;
      case 1:
        if (status == 0) {
          try {
            pool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
          } catch (Exception ignored) {
          }
        }
        break;
      default:
        if (status == 0) {
          try {
            pool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
          } catch (Exception ignored) {
          }
        }
        break;
    }
  }
}
