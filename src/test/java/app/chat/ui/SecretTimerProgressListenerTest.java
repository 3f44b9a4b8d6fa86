package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import chatitem.ChatItem;

import com.chat.base.ui.components.SecretDeleteTimer;
import com.chat.base.views.CircularProgressView;
import com.lorvevan.wukongim.entity.WKMsg;

import download.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A secret message's download shows its own progress, then the delete timer. */
@RunWith(RobolectricTestRunner.class)
public class SecretTimerProgressListenerTest {

    @Test
    public void ownProgressShowsUntilDoneThenTheTimerTakesOver() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatItem item = new ChatItem();
        item.wkMsg = new WKMsg();
        item.wkMsg.clientSeq = 7;
        CircularProgressView progress = new CircularProgressView(activity, null);
        TextView percent = new TextView(activity);
        SecretDeleteTimer timer = new SecretDeleteTimer(activity, null);
        SecretTimerProgressListener listener = new SecretTimerProgressListener(item, progress, percent, timer);

        listener.onProgress(42, 7L);
        assertEquals("42%", percent.getText().toString());
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, timer.getVisibility());

        // Another download's progress is not this message's.
        listener.onProgress(90, 8L);
        assertEquals("42%", percent.getText().toString());

        listener.onProgress(100, 7L);
        assertEquals(View.GONE, percent.getVisibility());
        assertEquals(View.VISIBLE, timer.getVisibility());

        AppDatabase.instance.tasks.put("k7", new Object());
        listener.onFinished("k7");
        assertFalse(AppDatabase.instance.tasks.containsKey("k7"));
        assertEquals(View.GONE, progress.getVisibility());
    }
}
