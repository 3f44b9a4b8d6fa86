package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import appcontext.AppContextHolder;
import appserver.AppServer;
import chatitem.ChatItem;
import chatlist.ImageItemProvider;
import cn.txjdsk.tongxin.R;

import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.google.gson.JsonObject;
import com.lorvevan.wukongim.entity.WKMsg;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The text entered on a message row goes to the server as a friend request to its channel. */
@RunWith(RobolectricTestRunner.class)
public class MessageSendCallbackTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        server = new AppServer().start();
        ApiConfig.setBaseUrl(server.apiUrl(), server.apiUrl());
        for (String uid : new String[]{"u1", "u2"}) {
            JsonObject user = new JsonObject();
            user.addProperty("uid", uid);
            user.addProperty("token", "t-" + uid);
            server.users.put(uid, user);
        }
        UserInfoEntity info = new UserInfoEntity();
        info.uid = "u1";
        info.token = "t-u1";
        ChatConfig.setUserInfo(info);
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    private static void send(String channelId, String text) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageItemProvider provider = new ImageItemProvider();
        provider.setContext(activity);
        ChatItem chat = new ChatItem();
        chat.wkMsg = new WKMsg();
        chat.wkMsg.channelID = channelId;
        new MessageSendCallback(provider, chat).onText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRequestReachesTheChannelsUserAndTheUserIsTold() {
        send("u2", "hi, it's Ann");
        JsonObject apply = server.friendApplies.get("u2").get(0);
        assertEquals("u1", apply.get("from_uid").getAsString());
        assertEquals("hi, it's Ann", apply.get("remark").getAsString());
        assertEquals("", apply.get("vercode").getAsString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.applyed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedRequestShowsTheServersMessage() {
        send("nobody", "hi");
        assertEquals("no user nobody", ShadowToast.getTextOfLatestToast());
    }
}
