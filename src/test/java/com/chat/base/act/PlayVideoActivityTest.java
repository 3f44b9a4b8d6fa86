/*
 * Drives the video player screen under Robolectric through its more sheet and its full-screen
 * button. player builds the screen from a url and a client message number, and tapSheet opens the
 * sheet and taps one entry. Forwarding is followed into the chat chooser and checked by counting
 * stored messages. Saving runs with RxJava's io scheduler swapped for a trampoline so the copy
 * finishes before the toast is read, and the plugins are reset after every test.
 */
package com.chat.base.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import appcontext.AppContextHolder;

import cn.txjdsk.tongxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.base.ui.components.BottomSheet;
import com.chat.uikit.chat.ChooseChatActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKMessageGroupByDate;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKTextContent;

import forward.ChooseChatItem;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Either extra may be null; each test sets only the one its entry needs.
     */
    private static PlayVideoActivity player(String url, String clientMsgNo) {
        return Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent().putExtra("url", url).putExtra("clientMsgNo", clientMsgNo)).setup().get();
    }

    /** Opens the screen's sheet and taps its entry at index (0 forward, 1 save). */
    private static void tapSheet(PlayVideoActivity activity, int index) {
        activity.findViewById(R.id.moreTv).performClick();
        // Entry index maps to child index + 1 of the sheet's container, so the child at 0 is never
        // tapped.
        BottomSheet sheet = (BottomSheet) ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.containerView).getChildAt(index + 1).performClick();
    }

    @Test
    public void theSheetForwardsTheVideoToThePickedChats() {
        // The message is saved in group g2 before the player opens, so the forward entry can find
        // it by the client number v2.
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "token1");
        WKMsg msg = new WKMsg();
        msg.clientMsgNO = "v2";
        msg.channelID = "g2";
        msg.channelType = 2;
        msg.type = 1;
        msg.content = new WKTextContent("clip").encodeMsg().toString();
        WKIM.getInstance().getMsgManager().saveAndUpdateConversationMsg(msg, false);
        tapSheet(player(null, "v2"), 0);
        // Forwarding opens the chat chooser in choose mode, and the test builds that chooser from
        // the same intent.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(picker.getBooleanExtra("isChoose", false));

        ChooseChatActivity chooser = Robolectric.buildActivity(ChooseChatActivity.class, picker).setup().get();
        RecyclerView list = chooser.findViewById(R.id.listView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int row = -1;
        // The row for g2 is found by scanning the chooser's list, since its position in the list
        // is not fixed.
        for (int i = 0; i < chooser.chatList.size(); i++) {
            if (((ChooseChatItem) chooser.chatList.get(i)).channel.channelID.equals("g2")) row = i;
        }
        // The row is picked through the adapter's click listener and then confirmed with the sure
        // button, which shows the sent toast.
        adapter.getOnItemClickListener().onItemClick(adapter, list, row);
        chooser.sureButton.performClick();
        assertEquals(chooser.getString(R.string.forward_sent), ShadowToast.getTextOfLatestToast());
        // The count runs over all date groups of g2. A total of 2 means the original message plus
        // one forwarded copy.
        int stored = 0;
        for (WKMessageGroupByDate day : WKIM.getInstance().getMsgManager().getMessageGroupByDateWithChannel("g2", (byte) 2)) {
            stored += day.count;
        }
        assertEquals(2, stored);
    }

    @Test
    public void theSheetSavesTheVideoOrSaysTheDownloadFailed() throws Exception {
        // With the trampoline, io work runs at once on the calling thread, so the download is
        // complete by the time the looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        File source = File.createTempFile("clip", ".mp4");
        // The source is 3 bytes long, so a saved file of length 3 shows that the whole clip was
        // copied into the app's movies folder under the same name.
        Files.write(source.toPath(), new byte[]{1, 2, 3});
        PlayVideoActivity activity = player(source.toURI().toString(), null);
        tapSheet(activity, 1);
        shadowOf(Looper.getMainLooper()).idle();
        File saved = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), source.getName());
        assertEquals(3, saved.length());
        assertEquals(activity.getString(R.string.saved_to_album), ShadowToast.getTextOfLatestToast());

        // A file url that does not exist makes the save fail, and the toast changes to the
        // download error.
        tapSheet(player("file:///no/such/clip.mp4", null), 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.download_err), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFullScreenButtonTurnsTheScreenAndHidesTheTitle() {
        PlayVideoActivity activity = player(null, null);
        // A single click requests landscape orientation and hides the title view.
        activity.findViewById(R.id.fullscreenTv).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.titleView.getVisibility());
    }
}
