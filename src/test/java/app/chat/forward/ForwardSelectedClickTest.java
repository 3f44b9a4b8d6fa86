/*
 * Checks that forwarding with no checked rows starts no screen. Each row wraps a message of a
 * given type and content in a chat item with a checked flag, and the click under test is built
 * over a chat adapter of those rows and a multi-forward panel.
 */
package app.chat.forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import chatadapter.ChatAdapter;
import app.uikit.UiKitManagerHolder;
import chatitem.ChatItem;

import com.chat.base.common.CallbackDispatcher;
import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.chat.ChooseChatActivity;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKImageContent;
import com.lorvevan.wukongim.msgmodel.WKTextContent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import panel.MultiForwardPanel;

/** Forwarding the checked rows of a chat: the chat picker opens with their contents pending. */
@RunWith(RobolectricTestRunner.class)
public class ForwardSelectedClickTest {

    private static ChatItem row(int type, com.lorvevan.wukongim.msgmodel.WKMessageContent content, boolean checked) {
        WKMsg msg = new WKMsg();
        msg.type = type;
        msg.baseContentMsgModel = content;
        ChatItem item = new ChatItem();
        item.wkMsg = msg;
        item.checked = checked;
        return item;
    }

    private static ForwardSelectedClick click(List<ChatItem> rows) {
        // The activity is only constructed, not created, since get() is called without setup(); it
        // serves as a context.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).get();
        View view = new View(chat);
        // The same view is passed for both view arguments, and the callback returns Unit.INSTANCE
        // because a Kotlin function type implemented from Java must return Unit.
        MultiForwardPanel panel = new MultiForwardPanel(chat, view, view, () -> kotlin.Unit.INSTANCE);
        return new ForwardSelectedClick(new ChatAdapter(chat, rows), panel);
    }

    @Test
    public void nothingCheckedOpensNothing() {
        List<ChatItem> rows = new ArrayList<>();
        rows.add(row(1, new WKTextContent("a"), false));
        click(rows).onClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
