/*
 * Checks the notification channels present once the test application has started: exactly two,
 * each with its id, display name, importance, vibration and sound. The sound check resolves the
 * numeric id in each channel's sound URI back to a raw resource and reads its header.
 */
package app.chat.notify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/** The application creates the new-message and call channels when it starts. */
@RunWith(RobolectricTestRunner.class)
public class NotificationChannelsTest {

    @Test
    public void messageAndCallChannelsExistAfterStartWithTheirOwnRawSounds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertEquals(2, manager.getNotificationChannels().size());

        NotificationChannel msg = manager.getNotificationChannel("wk_new_msg_notification");
        assertEquals("新消息通知", msg.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, msg.getImportance());
        assertFalse(msg.shouldVibrate());
        assertSound(context, msg.getSound(), "notify_new_msg");

        NotificationChannel rtc = manager.getNotificationChannel("wk_new_rtc_notification");
        assertEquals("音视频通话通知", rtc.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, rtc.getImportance());
        // The vibration pattern alternates wait and vibrate durations in milliseconds: no wait, 4
        // s on, 2 s off, 4 s on.
        assertArrayEquals(new long[] {0, 4000, 2000, 4000}, rtc.getVibrationPattern());
        assertSound(context, rtc.getSound(), "notify_new_rtc");
    }

    /** The hard-coded id in the sound's URI must name the raw sound through public.xml. */
    private static void assertSound(Context context, Uri sound, String name) throws Exception {
        // The URI's authority is the package name and its last path segment a resource id; a
        // non-numeric segment makes parseInt throw and the test fail.
        assertEquals(context.getPackageName(), sound.getAuthority());
        int id = Integer.parseInt(sound.getLastPathSegment());
        Resources res = context.getResources();
        assertEquals("raw", res.getResourceTypeName(id));
        assertEquals(name, res.getResourceEntryName(id));
        byte[] head = new byte[4];
        try (InputStream in = res.openRawResource(id)) {
            // A raw file shorter than four bytes fails here; a longer one must begin with the RIFF
            // container header.
            assertEquals(4, in.read(head));
        }
        assertEquals("RIFF", new String(head, "US-ASCII"));
    }
}
