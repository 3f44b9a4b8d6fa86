package app.dispatch3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.forward.MessageBuilder;
import app.chat.forward.PacketHolder;
import app.popup2.QrCodeImageTarget;
import app.uikit.UiKitManagerHolder;
import appserver.AppServer;

import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.config.PreferencesStore;
import com.chat.base.entity.UserInfoEntity;
import com.chat.base.ui.components.BottomSheet;
import com.chat.login.ui.WKLoginActivity;
import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.chat.ChooseChatActivity;
import com.google.gson.JsonObject;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKTextContent;

import event.EventDispatcher;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The handlers the application registers, and the confirm actions of the chat settings. */
@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).create().get();
    }

    @Test
    public void openChatEventStartsTheChatOfTheChannel() {
        AppCompatActivity activity = activity();
        EventDispatcher.instance.dispatch(new PacketHolder(activity, "g1", (byte) 2, 0L, true), "chat_show_chat_view");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("g1", intent.getStringExtra("channelId"));
        assertEquals(2, intent.getByteExtra("channelType", (byte) 0));
    }

    @Test
    public void chooseChatEventOpensThePickerAndKeepsWhatToSend() {
        WKTextContent content = new WKTextContent("hi");
        com.chat.base.common.CallbackDispatcher sender = new com.chat.base.common.CallbackDispatcher(null, 0);
        EventDispatcher.instance.dispatch(new MessageBuilder(sender, content), "chat_show_choose_chat");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseChatActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isChoose", false));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertSame(sender, UiKitManagerHolder.instance.pendingListener);
        assertSame(content, ((java.util.List<?>) UiKitManagerHolder.instance.pendingContent).get(0));
    }

    @Test
    public void loadedQrImageShowsTheCellOnlyWhenItHoldsACode() {
        AppCompatActivity activity = activity();
        Bitmap qr = (Bitmap) new ActionDispatcher(0).invoke("https://example.org/join/g1");
        assertEquals(400, qr.getWidth());

        Bitmap[] kept = new Bitmap[1];
        BottomSheet.BottomSheetCell cell = new BottomSheet.BottomSheetCell(activity);
        cell.setVisibility(View.GONE);
        new QrCodeImageTarget(activity, kept, cell).onResourceReady(
                Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888), null);
        assertNull(kept[0]);
        assertEquals(View.GONE, cell.getVisibility());

        new QrCodeImageTarget(activity, kept, cell).onResourceReady(qr, null);
        assertSame(qr, kept[0]);
        assertEquals(View.VISIBLE, cell.getVisibility());
    }

    @Test
    public void clearChatsConfirmEmptiesConversationsAndMessagesOnlyOnIndexOne() {
        WKIM im = WKIM.getInstance();
        im.init(app, "u1", "t1");
        WKMsg msg = new WKMsg();
        msg.clientMsgNO = "c1";
        msg.channelID = "g1";
        msg.channelType = 2;
        msg.messageSeq = 1;
        msg.type = 1;
        msg.content = new WKTextContent("m").encodeMsg().toString();
        im.getMsgManager().saveAndUpdateConversationMsg(msg, true);

        new ActionDispatcher(3).onClick(0);
        assertNotNull(im.getMsgManager().getWithClientMsgNO("c1"));
        assertNotNull(im.getConversationManager().get("g1", (byte) 2));

        new ActionDispatcher(3).onClick(1);
        assertNull(im.getMsgManager().getWithClientMsgNO("c1"));
        assertNull(im.getConversationManager().get("g1", (byte) 2));
    }

    @Test
    public void logoutConfirmEndsTheSessionOnTheServerAndOpensLogin() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppServer server = new AppServer().start();
        try {
            ApiConfig.setBaseUrl(server.apiUrl(), server.apiUrl());
            JsonObject user = new JsonObject();
            user.addProperty("uid", "u1");
            user.addProperty("token", "t1");
            server.users.put("u1", user);
            UserInfoEntity info = new UserInfoEntity();
            info.uid = "u1";
            info.token = "t1";
            ChatConfig.setUserInfo(info);

            new ActionDispatcher(4).onClick(1);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(user.has("token"));
            assertEquals("", PreferencesStore.getInstance().preferences.getString("token", null));
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(WKLoginActivity.class.getName(), intent.getComponent().getClassName());
        } finally {
            server.stop();
            RxJavaPlugins.reset();
        }
    }
}
