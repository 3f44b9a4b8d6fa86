package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import appcontext.AppContextHolder;
import appserver.AppServer;

import cn.txjdsk.tongxin.R;

import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.chat.uikit.group.GroupManageView;
import com.google.gson.JsonObject;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannelMember;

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
 * A member setting from the group manage view goes to the server through DelegatingAdapter kind 21,
 * whose result reaches the view's GroupManageCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class DelegatingAdapterTest {
    private AppServer server;
    private GroupManageView view;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        server = new AppServer().start();
        ApiConfig.setBaseUrl(server.apiUrl(), server.apiUrl());
        JsonObject user = new JsonObject();
        user.addProperty("uid", "u1");
        user.addProperty("name", "Ann");
        user.addProperty("token", "t1");
        server.users.put("u1", user);
        UserInfoEntity info = new UserInfoEntity();
        info.uid = "u1";
        info.token = "t1";
        ChatConfig.setUserInfo(info);
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "t1");
        server.addGroup("g1", "Team", "u1", "u2");
        view = new GroupManageView(Robolectric.buildActivity(Activity.class).setup().get(), "g1");
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    private void update(String uid) {
        WKChannelMember member = new WKChannelMember();
        member.memberUID = uid;
        view.updateMemberSetting(member, 1, 60);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMemberSettingIsStoredAndReportedDoneOrRefusedWithTheReason() {
        update("u2");
        assertEquals(60, server.groups.get("g1").getAsJsonObject("settings").getAsJsonObject("u2").get("1").getAsInt());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.group_manage_done), ShadowToast.getTextOfLatestToast());

        update("u9");
        assertEquals("not a member", ShadowToast.getTextOfLatestToast());
    }
}
