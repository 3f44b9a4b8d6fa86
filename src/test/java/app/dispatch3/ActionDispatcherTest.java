package app.dispatch3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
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
import auth.AuthManager;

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
import com.telraren.sdk.AuthRequest;
import com.telraren.sdk.Callback;
import com.telraren.sdk.MFA;
import com.telraren.sdk.MfaError;
import com.telraren.sdk.RegisterRequest;
import com.test.demo2.TSApplication;

import event.EventDispatcher;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import mfaserver.MfaServer;

import org.json.JSONObject;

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
        // A request without a channel opens nothing.
        EventDispatcher.instance.dispatch(new PacketHolder(activity, "", (byte) 2, 0L, true), "chat_show_chat_view");
        assertNull(shadowOf(activity).getNextStartedActivity());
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

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(2_000_000);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The MFA server's answer to a revoke with the given access token. */
    private static int revoke(MfaServer mfa, String accessToken) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL(mfa.url() + "/v1/revoke").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + accessToken);
        c.getOutputStream().write("{\"scope\":\"THIS_DEVICE\"}".getBytes("UTF-8"));
        return c.getResponseCode();
    }

    @Test
    public void logoutConfirmEndsTheSessionOnTheServerAndOpensLogin() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppServer server = new AppServer().start();
        MfaServer mfa = new MfaServer(1);
        System.setProperty("JB_MFA_URL", mfa.url());
        try {
            AuthManager.INSTANCE.initialized = false;
            AuthManager.INSTANCE.initResult = null;
            AuthManager.INSTANCE.init((TSApplication) app);
            await(() -> AuthManager.INSTANCE.initResult != null);
            Object[] done = {null};
            MFA.register(new RegisterRequest("+8613800000000", "phone", "secret-1", "zh-CN", null), new Callback<Object>() {
                public void onSuccess(Object r) { done[0] = r; }
                public void onError(MfaError e) { throw new AssertionError(e.getCode()); }
            });
            await(() -> done[0] != null);
            HashMap<String, String> secrets = new HashMap<>();
            secrets.put("password", "secret-1");
            MFA.authenticate(new AuthRequest("login", "+8613800000000", "phone", Collections.singletonList("password"),
                    0, Collections.emptyMap(), secrets, null), new Callback<Object>() {
                public void onSuccess(Object r) { done[0] = "signed in"; }
                public void onError(MfaError e) { throw new AssertionError(e.getCode()); }
            });
            await(() -> "signed in".equals(done[0]));
            SharedPreferences mfaStore = app.getSharedPreferences("mfa_secure_store", Context.MODE_PRIVATE);
            String accessToken = new JSONObject(mfaStore.getString("session", null)).getString("at");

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
            // The MFA session is revoked on its server too, and its local copy is gone.
            await(() -> !mfaStore.contains("session"));
            assertEquals(401, revoke(mfa, accessToken));
        } finally {
            System.clearProperty("JB_MFA_URL");
            AuthManager.INSTANCE.initialized = false;
            AuthManager.INSTANCE.initResult = null;
            mfa.stop();
            server.stop();
            RxJavaPlugins.reset();
        }
    }
}
