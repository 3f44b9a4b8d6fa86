/*
 * Drives entries returned by ActionDispatcher for several numeric ids and checks the screen or
 * message each one leads to, under Robolectric. Menu and row entries are clicked, and the next
 * activity started on the application is inspected. The chat's album and card entries run against
 * an open ChatActivity: the picker result is fed back by hand, the main looper is drained so
 * posted work runs, and the messages reported to a refresh listener are checked. The listener is
 * removed and all chat screens are closed in finally, so a failed assertion does not leak into
 * later tests.
 */
package app.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.forward.ActionItem;
import app.chat.forward.ContentItem;
import app.dispatch.ActionDispatcher;

import com.chat.base.entity.PopupMenuItem;
import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.chat.ChatActivityTest;
import com.chat.uikit.contacts.ChooseContactsActivity;
import com.chat.uikit.search.SearchUserActivity;
import com.chat.uikit.user.ServiceCenterActivity;
import com.chat.uikit.user.UserDetailActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKCardContent;

import cn.txjdsk.tongxin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The actions the UI kit's entries carry: the "+" menu's rows, the service center row, the chat's album and card. */
@RunWith(RobolectricTestRunner.class)
public class UiKitActionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call takes the next activity started on the application, so the calls must follow the
     * clicks in the same order.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void entriesOpenTheirScreens() {
        // "Start group chat" picks the contacts of a new group through the registered entry 25.
        ((PopupMenuItem) new ActionDispatcher(14).invoke(null)).getIClick().onClick();
        // Reading the started activity here uses up the group chat's start, so the next call sees
        // only the search screen.
        Intent group = next();
        assertEquals(ChooseContactsActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(2, group.getIntExtra("type", 0));

        ((PopupMenuItem) new ActionDispatcher(15).invoke(null)).getIClick().onClick();
        assertEquals(SearchUserActivity.class.getName(), next().getComponent().getClassName());

        ((ActionItem) new ActionDispatcher(21).invoke(null)).listener.onClick();
        assertEquals(ServiceCenterActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theAlbumFunctionOffersImagesAndVideosAndSendsThePickedImageIntoTheChat() throws Exception {
        // Signs the IM in as u1 so that the chat opened with u2 has a sender.
        WKIM.getInstance().init(app, "u1", "t1");
        ChatActivity chat = ChatActivityTest.open("u2", (byte) 1);
        List<WKMsg> sent = new ArrayList<>();
        // Collects every message the message manager reports as refreshed, which is where a sent
        // message shows up.
        WKIM.getInstance().getMsgManager().addOnRefreshMsgListener("album-test", (msg, isEnd) -> sent.add(msg));
        try {
            ContentItem album = (ContentItem) new ActionDispatcher(11).invoke(null);
            album.callback.onClick(chat);
            // The album entry starts its picker for a result, and the test reads that request
            // instead of running a real picker.
            ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            assertEquals(Arrays.asList("image/*", "video/*"), Arrays.asList(pick.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)));

            // A decodable 4 by 4 PNG is written so that the picked file is a real image.
            File png = new File(app.getCacheDir(), "picked.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The picked file comes back as the result data of the same request. Idling the main
            // looper then runs any work the result posted.
            shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            shadowOf(Looper.getMainLooper()).idle();

            // The count is over distinct client numbers, so repeated reports of one message still
            // count once. Exactly one message was sent, to u2, with type 2.
            assertEquals(1, sent.stream().map(m -> m.clientMsgNO).distinct().count());
            assertEquals("u2", sent.get(0).channelID);
            assertEquals(2, sent.get(0).type);
        } finally {
            WKIM.getInstance().getMsgManager().removeRefreshMsgListener("album-test");
            ChatActivityTest.closeAll();
        }
    }

    @Test
    public void theCardFunctionSendsTheFriendPickedInTheChooser() {
        WKIM.getInstance().init(app, "u1", "t1");
        // The friend is stored with follow set to 1 before the chat opens, so the chooser opened
        // below can list it as its first row.
        WKChannel friend = new WKChannel("u3", (byte) 1);
        friend.channelName = "Carl";
        friend.follow = 1;
        WKIM.getInstance().getChannelManager().saveOrUpdateChannel(friend);
        ChatActivity chat = ChatActivityTest.open("u2", (byte) 1);
        List<WKMsg> sent = new ArrayList<>();
        WKIM.getInstance().getMsgManager().addOnRefreshMsgListener("card-test", (msg, isEnd) -> sent.add(msg));
        try {
            ((ContentItem) new ActionDispatcher(13).invoke(null)).callback.onClick(chat);
            ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
            // The card entry opens the chooser with type 3, and the same intent is then used to
            // build the chooser itself.
            assertEquals(3, pick.intent.getIntExtra("type", 0));
            ChooseContactsActivity chooser = Robolectric.buildActivity(ChooseContactsActivity.class, pick.intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView rows = chooser.findViewById(R.id.recyclerView);
            // The list is measured and laid out at a fixed 480 by 800 so that the RecyclerView
            // creates child views and row 0 can be clicked.
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 800);
            rows.getChildAt(0).performClick();
            // Picking a row finishes the chooser. Its result code and data are then delivered to
            // the chat as if the chat were returning from it.
            assertTrue(chooser.isFinishing());
            shadowOf(chat).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();

            // The first reported message carries a card whose uid is the picked friend and whose
            // display text is the card prefix followed by the friend's name.
            WKCardContent card = (WKCardContent) sent.get(0).baseContentMsgModel;
            assertEquals("u2", sent.get(0).channelID);
            assertEquals("u3", card.uid);
            assertEquals("[名片] Carl", card.getDisplayContent());
            // The card's row opens the user's details.
            ChatActivityTest.row(chat, 0).findViewById(R.id.bubbleLayout).performClick();
            Intent details = shadowOf(chat).getNextStartedActivity();
            assertEquals(UserDetailActivity.class.getName(), details.getComponent().getClassName());
            assertEquals("u3", details.getStringExtra("uid"));
        } finally {
            WKIM.getInstance().getMsgManager().removeRefreshMsgListener("card-test");
            ChatActivityTest.closeAll();
        }
    }
}
