package app.chat.notify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import app.popup2.NotificationChannelConfig;
import appcontext.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class NotificationChannelsTest {

    @Test
    public void messageAndCallChannelsPlayTheirOwnRawSounds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder.instance.init(context);
        NotificationChannelConfig msg = NotificationChannels.INSTANCE.getNewMsgChannel();
        NotificationChannelConfig rtc = NotificationChannels.INSTANCE.getNewRtcChannel();

        assertEquals("wk_new_msg_notification", msg.getId());
        assertEquals("新消息通知", msg.getName());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, msg.getImportance());
        assertNull(msg.getVibrationPattern());
        assertSound(context, msg.getSound(), "notify_new_msg");

        assertEquals("wk_new_rtc_notification", rtc.getId());
        assertEquals("音视频通话通知", rtc.getName());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, rtc.getImportance());
        assertArrayEquals(new long[] {0, 4000, 2000, 4000}, rtc.getVibrationPattern());
        assertSound(context, rtc.getSound(), "notify_new_rtc");
    }

    /** The hard-coded id in the sound's URI must name the raw sound through public.xml. */
    private static void assertSound(Context context, Uri sound, String name) throws Exception {
        assertEquals(context.getPackageName(), sound.getAuthority());
        int id = Integer.parseInt(sound.getLastPathSegment());
        Resources res = context.getResources();
        assertEquals("raw", res.getResourceTypeName(id));
        assertEquals(name, res.getResourceEntryName(id));
        byte[] head = new byte[4];
        try (InputStream in = res.openRawResource(id)) {
            assertEquals(4, in.read(head));
        }
        assertEquals("RIFF", new String(head, "US-ASCII"));
    }
}
