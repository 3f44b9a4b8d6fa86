package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import appcontext.AppContextHolder;
import appserver.AppServer;

import cn.txjdsk.tongxin.R;

import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.chat.uikit.enity.MailListEntity;
import com.chat.uikit.search.MailListActivity;
import com.google.gson.JsonObject;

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

/**
 * The greeting typed for a mail-list entry goes through FriendModel to friend/apply, and the
 * result comes back to the mail list screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiActionCallbackTest {
    private AppServer server;
    private MailListActivity activity;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        server = new AppServer().start();
        ApiConfig.setBaseUrl(server.apiUrl(), server.apiUrl());
        for (String uid : new String[]{"u1", "u2"}) {
            JsonObject user = new JsonObject();
            user.addProperty("uid", uid);
            user.addProperty("name", uid);
            user.addProperty("token", "t-" + uid);
            server.users.put(uid, user);
        }
        UserInfoEntity info = new UserInfoEntity();
        info.uid = "u1";
        info.token = "t-u1";
        ChatConfig.setUserInfo(info);
        activity = Robolectric.buildActivity(MailListActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    private void apply(String uid, String text) {
        MailListEntity entity = new MailListEntity();
        entity.uid = uid;
        entity.vercode = "v-" + uid;
        new MultiActionCallback(activity, entity, 0).onText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFriendRequestCarriesTheGreetingAndVercodeAndIsReportedSent() {
        apply("u2", "hello");
        JsonObject sent = server.friendApplies.get("u2").get(0);
        assertEquals("hello", sent.get("remark").getAsString());
        assertEquals("v-u2", sent.get("vercode").getAsString());
        assertEquals("u1", sent.get("from_uid").getAsString());
        assertEquals(activity.getString(R.string.str_apply_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedRequestShowsTheServersMessage() {
        apply("nobody", "hi");
        assertEquals("no user nobody", ShadowToast.getTextOfLatestToast());
    }
}
