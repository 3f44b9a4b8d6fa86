/*
 * Checks three handlers that the code reaches through EventDispatcher.instance, not by calling
 * them directly. A ShowChatEvent dispatched as "chat_show_chat_view" must start ChatActivity with
 * the channel id and type as extras, and must start nothing for an empty channel. A MessageBuilder
 * dispatched as "chat_show_choose_chat" must start ChooseChatActivity and park its sender and
 * content in UiKitManagerHolder. QrCodeImageTarget must keep and show a loaded bitmap only when
 * that bitmap holds a code.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.forward.MessageBuilder;
import app.chat.forward.ShowChatEvent;
import app.popup.QrCodeImageTarget;
import app.uikit.UiKitManagerHolder;

import com.chat.base.ui.components.BottomSheet;
import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.chat.ChooseChatActivity;
import com.lorvevan.wukongim.msgmodel.WKTextContent;

import event.EventDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The handlers the application registers. */
@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {
    /**
     * The choose-chat handler starts its screen from the application context, so that intent is
     * read from this shadow and not from an activity's.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A fresh activity on each call means getNextStartedActivity only sees intents from the
     * current test.
     */
    private static AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).create().get();
    }

    @Test
    public void openChatEventStartsTheChatOfTheChannel() {
        AppCompatActivity activity = activity();
        // The channel type goes in as the byte 2 and is read back below as the "channelType"
        // extra.
        EventDispatcher.instance.dispatch(new ShowChatEvent(activity, "g1", (byte) 2, 0L, true), "chat_show_chat_view");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("g1", intent.getStringExtra("channelId"));
        assertEquals(2, intent.getByteExtra("channelType", (byte) 0));
        // A request without a channel opens nothing.
        EventDispatcher.instance.dispatch(new ShowChatEvent(activity, "", (byte) 2, 0L, true), "chat_show_chat_view");
        // The first intent was already taken off the queue above, so null here proves the
        // empty-channel dispatch started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void chooseChatEventOpensThePickerAndKeepsWhatToSend() {
        WKTextContent content = new WKTextContent("hi");
        // The sender is never called here; it only serves as an identity for the assertSame below.
        com.chat.base.common.CallbackDispatcher sender = new com.chat.base.common.CallbackDispatcher(null, 0);
        EventDispatcher.instance.dispatch(new MessageBuilder(sender, content), "chat_show_choose_chat");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseChatActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isChoose", false));
        // The start comes from a non-activity context, so FLAG_ACTIVITY_NEW_TASK has to be set on
        // the intent.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertSame(sender, UiKitManagerHolder.instance.pendingListener);
        // pendingContent holds a list, and its first entry must be the very content object that
        // was dispatched.
        assertSame(content, ((java.util.List<?>) UiKitManagerHolder.instance.pendingContent).get(0));
    }

    @Test
    public void loadedQrImageShowsTheCellOnlyWhenItHoldsACode() {
        AppCompatActivity activity = activity();
        // Kind 0 turns text into a QR bitmap, 400 pixels wide here, which the test uses as an
        // image that really holds a code.
        Bitmap qr = (Bitmap) new ActionDispatcher(0).invoke("https://example.org/join/g1");
        assertEquals(400, qr.getWidth());

        // A one-slot array that the target writes the accepted bitmap into.
        Bitmap[] kept = new Bitmap[1];
        BottomSheet.BottomSheetCell cell = new BottomSheet.BottomSheetCell(activity);
        cell.setVisibility(View.GONE);
        // A blank 400x400 bitmap has no code, so nothing is kept and the cell stays GONE.
        new QrCodeImageTarget(activity, kept, cell).onResourceReady(
                Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888), null);
        assertNull(kept[0]);
        assertEquals(View.GONE, cell.getVisibility());

        // A real code is stored in kept[0] and makes the hidden cell visible.
        new QrCodeImageTarget(activity, kept, cell).onResourceReady(qr, null);
        assertSame(qr, kept[0]);
        assertEquals(View.VISIBLE, cell.getVisibility());
    }
}
