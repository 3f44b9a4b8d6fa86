/*
 * Plays enter and exit sounds from one lazily created SoundPool with up to three streams on the
 * system stream. Each sound is loaded once, guarded by its loading flag, and played right after
 * load when load returns an id. The load listener also plays the sound when loading completes. The
 * listener's mode comes from whichever method creates the pool first.
 */
package app.popup;

import android.media.AudioManager;
import android.media.SoundPool;

import cn.txjdsk.tongxin.R;

public final class SoundPlayer {
  public int outSoundId;
  public boolean released;
  public int inSoundId;
  public int pendingId;
  public boolean inLoading;
  public boolean outLoading;
  public SoundPool soundPool;

  public final void playEnterSound() {
    try {
        if (soundPool == null) {
            soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 0);
            soundPool.setOnLoadCompleteListener(new SoundLoadListener(2));
        }
        // The flag is set before load, so a load that returned 0 is never tried again.
        if (inSoundId == 0 && !inLoading) {
            inLoading = true;
            inSoundId = soundPool.load(appcontext.AppContextHolder.instance.getContext(), R.raw.sound_in, 1);
      }
        // May run before the load has completed; the load listener also plays the sound on
        // completion.
        if (inSoundId != 0) {
            soundPool.play(inSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
      }
    } catch (Exception ignored) {
    }
  }

  public final void playExitSound() {
    try {
        if (soundPool == null) {
            soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 0);
            soundPool.setOnLoadCompleteListener(new SoundLoadListener(1));
        }
        // Same one-time load guard as the enter sound, using outLoading.
        if (outSoundId == 0 && !outLoading) {
            outLoading = true;
            outSoundId = soundPool.load(appcontext.AppContextHolder.instance.getContext(), R.raw.sound_out, 1);
      }
        if (outSoundId != 0) {
            soundPool.play(outSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
      }
    } catch (Exception ignored) {
    }
  }
}
