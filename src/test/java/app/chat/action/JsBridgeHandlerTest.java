package app.chat.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.chat.prompt.AuthPromptHolder;
import appcontext.AppContextHolder;
import appserver.AppServer;

import com.chat.base.act.WKWebViewActivity;
import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.chat.uikit.chat.ChatActivity;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeHandlerTest {
    private AppServer server;
    private final List<String> replies = new ArrayList<>();

    @After
    public void tearDown() {
        if (server != null) server.stop();
        RxJavaPlugins.reset();
    }

    private WKWebViewActivity web() {
        return Robolectric.buildActivity(WKWebViewActivity.class,
                new Intent().putExtra("channelID", "g1").putExtra("channelType", (byte) 2)).setup().get();
    }

    @Test
    public void pageClosesAsksItsChatAndOpensAnotherChat() throws Exception {
        WKWebViewActivity closing = web();
        new JsBridgeHandler(closing, 0).handle(null, replies::add);
        assertTrue(closing.isFinishing());

        WKWebViewActivity activity = web();
        new JsBridgeHandler(activity, 2).handle("{}", replies::add);
        JSONObject channel = new JSONObject(replies.get(0));
        assertEquals("g1", channel.getString("channelID"));
        assertEquals(2, channel.getInt("channelType"));

        new JsBridgeHandler(activity, 3).handle("not json", replies::add);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        new JsBridgeHandler(activity, 3).handle("{\"channel_id\":\"u2\",\"channel_type\":1}", replies::add);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u2", chat.getStringExtra("channelId"));
        assertEquals(1, chat.getByteExtra("channelType", (byte) 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appAuthorisationShowsThePromptAndAnswersThePageWithTheCode() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        server = new AppServer().start();
        ApiConfig.setBaseUrl(server.apiUrl(), server.apiUrl());
        JsonObject user = new JsonObject();
        user.addProperty("uid", "u1");
        user.addProperty("token", "t1");
        server.users.put("u1", user);
        JsonObject app = new JsonObject();
        app.addProperty("app_id", "a1");
        app.addProperty("app_name", "Notes");
        server.apps.put("a1", app);
        UserInfoEntity info = new UserInfoEntity();
        info.uid = "u1";
        info.token = "t1";
        ChatConfig.setUserInfo(info);
        WKWebViewActivity activity = web();

        new JsBridgeHandler(activity, 1).handle("{\"app_id\":\"a9\"}", replies::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no app a9", ShadowToast.getTextOfLatestToast());

        new JsBridgeHandler(activity, 1).handle("{\"app_id\":\"a1\"}", replies::add);
        shadowOf(Looper.getMainLooper()).idle();
        AuthPromptHolder prompt = (AuthPromptHolder) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.authorizeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String code = new JSONObject(replies.get(0)).getString("code");
        assertEquals("a1/u1", server.authCodes.get(code));
        assertFalse(prompt.isShowing());
    }
}
