/*
 * Robolectric tests of three MultiCallback uses against a local app server: loading the app
 * config, muting a whole group as the owner and as a plain member, and the mute durations offered
 * for a member. Each test idles the main looper before checking the server's state, the local IM
 * store, the host activity, the latest toast or the latest dialog.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.click.GroupManageClickListener;
import app.click.GroupManageTask;

import appcontext.AppContextHolder;
import appserver.AppServer;

import com.chat.base.common.AppCommonModel;
import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.config.PreferencesStore;
import com.chat.base.entity.UserInfoEntity;
import com.chat.base.entity.WKAPPConfig;
import com.chat.uikit.group.GroupManageView;
import com.google.gson.JsonObject;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelMember;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * MultiCallback as its callers build it: kind 29 for the app config, kind 19 for muting a group,
 * kind 20 for the mute durations offered for a member.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiCallbackTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Work scheduled on the io scheduler runs inline, so requests have finished before the
        // main looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        server = new AppServer().start();
        // Both base URLs point at the local server, so every request made in these tests reaches
        // it.
        ApiConfig.setBaseUrl(server.apiUrl(), server.apiUrl());
        for (String uid : new String[]{"u1", "u2"}) {
            JsonObject user = new JsonObject();
            user.addProperty("uid", uid);
            user.addProperty("name", uid);
            // Tokens follow "t-" plus the uid, the same pattern login uses, so a logged-in user's
            // requests match a user on the server.
            user.addProperty("token", "t-" + uid);
            server.users.put(uid, user);
        }
        login("u1");
        // The IM SDK starts as u1; the login calls made later change only ChatConfig, not this.
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "t-u1");
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    /**
     * Sets only ChatConfig's user info, which the app's requests take their uid and token from.
     */
    private static void login(String uid) {
        UserInfoEntity info = new UserInfoEntity();
        info.uid = uid;
        info.token = "t-" + uid;
        ChatConfig.setUserInfo(info);
    }

    @Test
    public void theAppConfigIsStoredThenHandedToTheCallerAndAFailureGivesNoConfig() {
        server.appConfig.addProperty("web_url", "http://127.0.0.1/web");
        List<Object> results = new ArrayList<>();
        AppCommonModel model = new AppCommonModel();
        // Records the code and web_url, or null when no config came back.
        model.loadAppConfig((code, msg, config) -> results.add(code + " " + (config == null ? null : config.web_url)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("200 http://127.0.0.1/web", results.get(0));
        // A successful load puts web_url into ChatConfig and also saves the raw config under
        // "app_config" in the preferences.
        assertEquals("http://127.0.0.1/web", ChatConfig.getInstance().web_url);
        assertTrue(PreferencesStore.getInstance().getString("app_config").contains("127.0.0.1/web"));

        // An empty user info carries no token, so the server answers 401 "token invalid" and the
        // caller gets a null config.
        ChatConfig.setUserInfo(new UserInfoEntity());
        model.loadAppConfig((code, msg, config) -> results.add(code + " " + msg + " " + config));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("401 token invalid null", results.get(1));
    }

    private Activity muteGroupAs(String uid) {
        server.addGroup("g1", "Team", "u1", "u2");
        WKChannel channel = new WKChannel("g1", (byte) 2);
        channel.channelName = "Team";
        // The channel is saved locally with type 2, so its forbidden flag can be read back after
        // the mute.
        WKIM.getInstance().getChannelManager().saveOrUpdateChannel(channel);
        login(uid);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // GroupManageTask kind 3 starts muting the whole group, using the token of whoever logged
        // in just before.
        new GroupManageTask(new GroupManageView(host, "g1"), 3).run();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void muteAllReachesTheServerStoresTheFlagAndClosesTheScreen() {
        Activity host = muteGroupAs("u1");
        // As u1 the mute succeeds: the server's forbidden becomes 1, the local channel is updated
        // to match, and the screen closes.
        assertEquals(1, server.groups.get("g1").get("forbidden").getAsInt());
        assertEquals(1, WKIM.getInstance().getChannelManager().getChannel("g1", (byte) 2).forbidden);
        assertTrue(host.isFinishing());
    }

    @Test
    public void aRefusedMuteKeepsTheFlagAndTheScreenAndShowsTheReason() {
        Activity host = muteGroupAs("u2");
        // As u2 the server refuses; the flag stays 0 on both sides, the screen stays open and the
        // refusal text is toasted.
        assertEquals(0, server.groups.get("g1").get("forbidden").getAsInt());
        assertEquals(0, WKIM.getInstance().getChannelManager().getChannel("g1", (byte) 2).forbidden);
        assertFalse(host.isFinishing());
        assertEquals("only the owner or a manager may do that", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void muteDurationsFromTheServerAreOfferedForAMember() {
        server.addGroup("g1", "Team", "u1", "u2");
        WKChannelMember member = new WKChannelMember();
        member.memberUID = "u2";
        GroupManageView view = new GroupManageView(Robolectric.buildActivity(Activity.class).setup().get(), "g1");
        // A click with kind 0 for member u2 asks the server for mute durations and lists them in
        // an alert dialog.
        new GroupManageClickListener(view, new ArrayList<>(Arrays.asList(member)), 0).onClick(null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The server offers three durations, and the second of them reads "1 day".
        assertEquals(3, dialog.getItems().length);
        assertEquals("1 day", dialog.getItems()[1].toString());
    }
}
