/*
 * Robolectric test checking that a chat's voice level bars stay hidden until the record button is
 * pressed, then show a level driven by the microphone, and stop changing once the button is
 * released. A shadow fixes the recorder's amplitude, so the expected bar height is known. The test
 * sets a user, grants the record permission, opens a chat and clicks flameIV, then touches the
 * record button down and up while reading snapshots of the bars' levels.
 */
package com.chat.uikit.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;

import cn.txjdsk.tongxin.R;

import com.chat.base.config.PreferencesStore;
import com.chat.uikit.view.voice.LineWaveVoiceView;
import com.lorvevan.wukongim.WKIM;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VoiceLevelTest.HalfLoudMicrophone.class)
public class VoiceLevelTest {

    /** The microphone, a device, hears sound at half its loudest. */
    @Implements(MediaRecorder.class)
    public static class HalfLoudMicrophone extends ShadowMediaRecorder {
        @Implementation
        protected int getMaxAmplitude() {
            // Half of 32767, the largest value getMaxAmplitude can report.
            return 16384;
        }
    }

    @After
    public void closeChats() {
        // Closes chats opened by the test so later tests start without them.
        ChatActivityTest.closeAll();
    }

    @Test
    public void theLevelBarsFollowTheMicrophoneWhileRecordingAndStopWhenItEnds() throws Exception {
        PreferencesStore.getInstance().putString("uid", "u1");
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "t1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity chat = ChatActivityTest.open("u2", (byte) 1);
        chat.findViewById(R.id.flameIV).performClick();
        LineWaveVoiceView bars = chat.levelBars;
        assertEquals(View.INVISIBLE, bars.getVisibility());

        ChatActivityTest.touch(chat.recordBtn, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, bars.getVisibility());
        // Half the loudest level is a bar of 5 (of 2 to 7).
        for (int i = 0; i < 50 && !levels(bars).contains(5); i++) Thread.sleep(20);
        // The bars update in the background, so the loop polls up to 50 times, 20 ms apart (about
        // one second).
        assertTrue(levels(bars).contains(5));

        ChatActivityTest.touch(chat.recordBtn, MotionEvent.ACTION_UP);
        assertEquals(View.INVISIBLE, bars.getVisibility());
        // Two snapshots 250 ms apart must match, proving level updates ended with the recording.
        Thread.sleep(250);
        List<Integer> stopped = levels(bars);
        Thread.sleep(250);
        assertEquals(stopped, levels(bars));
    }

    private static List<Integer> levels(LineWaveVoiceView bars) {
        // Copies the list so the snapshot does not change with later updates to the bars.
        synchronized (bars) {
            return new ArrayList<>(bars.levels);
        }
    }
}
