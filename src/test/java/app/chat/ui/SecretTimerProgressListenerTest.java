/*
 * Checks that SecretTimerProgressListener shows only progress reported for its own message. The
 * second argument of onProgress is matched against the item's clientSeq, which is 7 here.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import chatitem.ChatItem;

import com.chat.base.ui.components.SecretDeleteTimer;
import com.chat.base.views.CircularProgressView;
import com.lorvevan.wukongim.entity.WKMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A secret message's download shows its own progress only (the row's whole download: MessageClickListenerTest). */
@RunWith(RobolectricTestRunner.class)
public class SecretTimerProgressListenerTest {

    @Test
    public void onlyItsOwnDownloadsProgressShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatItem item = new ChatItem();
        item.wkMsg = new WKMsg();
        item.wkMsg.clientSeq = 7;
        CircularProgressView progress = new CircularProgressView(activity, null);
        TextView percent = new TextView(activity);
        SecretDeleteTimer timer = new SecretDeleteTimer(activity, null);
        SecretTimerProgressListener listener = new SecretTimerProgressListener(item, progress, percent, timer);

        // Key 7 matches clientSeq 7, so the label takes 42%.
        listener.onProgress(42, 7L);
        assertEquals("42%", percent.getText().toString());

        // Another download's progress is not this message's.
        listener.onProgress(90, 8L);
        // Key 8 does not match, so 90 is dropped and 42% stays.
        assertEquals("42%", percent.getText().toString());
    }
}
