/*
 * Drives the chat screen's image rows under Robolectric and checks what a tap or a download does.
 * Each test builds image ChatItems, and show stores them in the IM database and opens a one-to-one
 * chat with u2. tapImage then clicks one row's image and takes the CustomImageViewerPopup from the
 * window's decor view. The viewer tests lay the popup out and long-press it to reach its menu
 * dialog. Each test logs in first and ends with ChatActivityTest.closeAll, and tests that swap
 * RxJava's io scheduler restore it in a finally block.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import chatitem.ChatItem;
import cn.txjdsk.tongxin.R;

import appserver.AppServer;
import com.chat.base.views.CustomImageViewerPopup;
import com.google.gson.JsonObject;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.chat.ChatActivityTest;
import com.lorvevan.wukongim.db.MsgDbManager;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKImageContent;


import download.RunningDownloads;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testutil.LoggedInServer;

/** A tap on a chat image opens the viewer. */
@RunWith(RobolectricTestRunner.class)
public class MessageClickListenerTest {

    @Before
    public void openStore() {
        // Logs in before each test, since show writes to and the assertions read from the
        // logged-in user's message store.
        new ChatActivityTest().login();
    }

    @After
    public void closeChats() {
        // Closes the chats a test opened so their activities do not carry over into the next test.
        ChatActivityTest.closeAll();
    }

    /**
     * Builds an unstored image message (type 2) whose content holds url. In the tests below, flame
     * 1 marks a burn-after-reading image and revoke 1 a withdrawn one; the row is stored only by
     * show.
     */
    private static ChatItem image(String no, String url, int flame, int revoke) {
        WKImageContent content = new WKImageContent();
        content.url = url;
        ChatItem item = new ChatItem();
        item.wkMsg = new WKMsg();
        item.wkMsg.type = 2;
        item.wkMsg.clientMsgNO = no;
        item.wkMsg.flame = flame;
        item.wkMsg.remoteExtra.revoke = revoke;
        item.wkMsg.baseContentMsgModel = content;
        return item;
    }

    /** Stores the rows as a chat's messages from u2 and opens that chat. */
    private static ChatActivity show(List<ChatItem> rows) {
        for (ChatItem row : rows) {
            row.wkMsg.channelID = "u2";
            row.wkMsg.channelType = 1;
            row.wkMsg.fromUID = "u2";
            // The stored row carries the image's url in its content text, encoded from the content
            // model, because the database row is what the chat reads back.
            row.wkMsg.content = row.wkMsg.baseContentMsgModel.encodeMsg().toString();
            MsgDbManager.insert(row.wkMsg);
        }
        // Opens the chat with u2 as channel type 1, the same type the rows were stored under.
        return ChatActivityTest.open("u2", (byte) 1);
    }

    /** Stores the rows as a chat's messages, opens that chat and taps the image of row tapped; returns the viewer. */
    private static CustomImageViewerPopup tapImage(List<ChatItem> rows, int tapped) {
        ChatActivity chat = show(rows);
        // tapped indexes the rows as the opened chat lists them.
        ChatActivityTest.row(chat, tapped).findViewById(R.id.imageView).performClick();
        ViewGroup decor = (ViewGroup) chat.getWindow().getDecorView();
        // The viewer is attached as a direct child of the decor view, so only that level is
        // searched and the first popup found is returned.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof CustomImageViewerPopup) return (CustomImageViewerPopup) decor.getChildAt(i);
        }
        // No popup among the decor's children means the tap opened no viewer.
        throw new AssertionError("no image viewer");
    }

    @Test
    public void theViewerPagesThroughTheChatsShownImagesFromTheTappedOne() {
        List<ChatItem> rows = new ArrayList<>(Arrays.asList(
                image("m1", "http://127.0.0.1/a.png", 0, 0),
                image("m2", "http://127.0.0.1/gone.png", 0, 1),
                image("m3", "http://127.0.0.1/b.png", 0, 0)));
        // Tapping m3 at index 2: the revoked m2 is left out, leaving a.png and b.png, so m3 is
        // page 1 of those two.
        CustomImageViewerPopup viewer = tapImage(rows, 2);
        assertEquals(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"), viewer.urls);
        assertEquals(1, viewer.position);
    }

    @Test
    public void aBurnAfterReadingImageShowsAloneAndIsMarkedViewed() {
        List<ChatItem> rows = new ArrayList<>(Arrays.asList(
                image("m1", "http://127.0.0.1/a.png", 0, 0),
                image("m2", "http://127.0.0.1/secret.png", 1, 0)));
        // Tapping the flame image m2 shows only its own url, without m1's, and records it as
        // viewed with a positive viewedAt.
        CustomImageViewerPopup viewer = tapImage(rows, 1);
        assertEquals(Arrays.asList("http://127.0.0.1/secret.png"), viewer.urls);
        assertEquals(1, MsgDbManager.getWithClientMsgNO("m2").viewed);
        assertTrue(MsgDbManager.getWithClientMsgNO("m2").viewedAt > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReceivedSecretImageShowsItsDownloadProgressThenTheDeleteTimer() throws Exception {
        // The TestScheduler holds the io work until triggerActions, so the first progress update
        // can be caught before the download ends.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(sc -> io);
        try {
            File sent = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sent.png");
            // The image source is a local file of 3 × 8192 = 24576 bytes, reached through its file
            // URI.
            Files.write(sent.toPath(), new byte[3 * 8192]);
            ChatActivity chat = show(new ArrayList<>(Arrays.asList(image("m1", sent.toURI().toString(), 1, 0))));
            View row = ChatActivityTest.row(chat, 0);
            TextView percent = row.findViewById(R.id.percentTv);
            io.triggerActions();
            // Runs main-looper tasks one at a time, at most 20, and stops once the percent label
            // is visible, so later progress posts stay queued. The expected 33% is one third of
            // the 24576 bytes.
            for (int i = 0; i < 20 && percent.getVisibility() != View.VISIBLE; i++) shadowOf(Looper.getMainLooper()).runOneTask();
            assertEquals("33%", percent.getText().toString());
            assertEquals(View.VISIBLE, row.findViewById(R.id.progressView).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.deleteTimer).getVisibility());
            ChatActivityTest.row(chat, 0);
            // Paints the row over a dark gray background into a bitmap and saves it as
            // target/secret-image-progress.png for inspection; nothing asserts on that image.
            Bitmap drawn = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
            drawn.eraseColor(Color.DKGRAY);
            row.draw(new Canvas(drawn));
            try (FileOutputStream out = new FileOutputStream("target/secret-image-progress.png")) {
                drawn.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            // Draining the looper delivers the rest of the download. The delete timer replaces the
            // progress, the cache file secret_m1 holds all 24576 bytes, and RunningDownloads no
            // longer lists m1.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, row.findViewById(R.id.deleteTimer).getVisibility());
            assertEquals(View.GONE, percent.getVisibility());
            assertEquals(3 * 8192, new File(chat.getCacheDir(), "secret_m1").length());
            assertFalse(RunningDownloads.instance.tasks.containsKey("m1"));
        } finally {
            // Restores RxJava's default schedulers even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImageHoldingAQrCodeOffersItsEntryInTheViewerWhichOpensTheAddress() throws Exception {
        // Writes the Bitmap that ActionDispatcher(0) returns for the address into a cache PNG; the
        // viewer is then expected to find a QR code in it.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            ((Bitmap) new app.dispatch.ActionDispatcher(0).invoke("https://example.test/join?g=1")).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file path itself is passed as the image url.
        CustomImageViewerPopup viewer = tapImage(new ArrayList<>(Arrays.asList(image("m1", png.getPath(), 0, 0))), 0);
        // Gives the viewer a 480 × 800 size and lays it out, so the long press reaches laid-out
        // child views.
        viewer.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        viewer.layout(0, 0, 480, 800);
        longClickable(viewer).performLongClick();
        // Finds the menu entry by its text in the latest dialog, then climbs to the first ancestor
        // with a click listener, since the label need not be the clickable view.
        View entry = ChatActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), viewer.getContext().getString(R.string.recognise_qr));
        while (!entry.hasOnClickListeners()) entry = (View) entry.getParent();
        // Waits up to 100 rounds of 50 ms (about 5 seconds) for the entry to show. Each round
        // idles the main looper to deliver work posted from other threads.
        for (int i = 0; i < 100 && entry.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, entry.getVisibility());

        entry.performClick();
        // The click must start WKWebViewActivity with the decoded address as its url extra.
        android.content.Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.chat.base.act.WKWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.test/join?g=1", page.getStringExtra("url"));
    }

    /** The first view under tree that a long press opens something on. */
    private static View longClickable(View tree) {
        // Searches depth-first and checks a view before its children, so the outermost
        // long-clickable view wins; returns null when none is found.
        if (tree.isLongClickable()) return tree;
        if (tree instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) tree).getChildCount(); i++) {
                View found = longClickable(((ViewGroup) tree).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aFavouriteFromTheViewersMenuIsStoredAtTheServer() throws Exception {
        // The trampoline runs io work on the calling thread, so the favourite request finishes
        // inside performClick.
        RxJavaPlugins.setIoSchedulerHandler(sc -> Schedulers.trampoline());
        // A local AppServer with a logged-in user records the favourites it receives per user.
        AppServer server = LoggedInServer.start();
        try {
            ChatItem row = image("m1", "http://127.0.0.1/a.png", 0, 0);
            // messageID 88 is the value the server must store as unique_key.
            row.wkMsg.messageID = "88";
            CustomImageViewerPopup viewer = tapImage(new ArrayList<>(Arrays.asList(row)), 0);

            viewer.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            viewer.layout(0, 0, 480, 800);
            longClickable(viewer).performLongClick();
            // As in the QR test, the favourite entry is found by its text and then by its
            // clickable ancestor.
            View favourite = ChatActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), viewer.getContext().getString(R.string.favorite));
            while (!favourite.hasOnClickListeners()) favourite = (View) favourite.getParent();
            favourite.performClick();
            // Idling delivers the server's result on the main thread, where the toast is shown.
            shadowOf(Looper.getMainLooper()).idle();

            // The favourite is kept under u1, the logged-in user, and its type 2 matches the image
            // message type set in image.
            JsonObject stored = server.favorites.get("u1").get(0);
            assertEquals("88", stored.get("unique_key").getAsString());
            assertEquals(2, stored.get("type").getAsInt());
            assertEquals(viewer.getContext().getString(R.string.favorite_added), ShadowToast.getTextOfLatestToast());
        } finally {
            // Stops the server and restores the schedulers even when an assertion fails.
            server.stop();
            RxJavaPlugins.reset();
        }
    }
}
