/*
 * Plays the enter and exit sounds through one SoundPlayer and checks that each is loaded under its
 * own id into the same SoundPool and has been played. AppContextHolder is initialized before the
 * player is created.
 */
package app.popup;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

import appcontext.AppContextHolder;
import cn.txjdsk.tongxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    @Test
    public void enterAndExitPlayTheirOwnSoundsFromOnePool() {
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        SoundPlayer player = new SoundPlayer();
        player.playEnterSound();
        player.playExitSound();
        // The two sounds must not share a pool id.
        assertNotEquals(player.inSoundId, player.outSoundId);
        // Both raw resources must have gone through the same pool.
        assertTrue(shadowOf(player.soundPool).wasResourcePlayed(R.raw.sound_in));
        assertTrue(shadowOf(player.soundPool).wasResourcePlayed(R.raw.sound_out));
    }
}
