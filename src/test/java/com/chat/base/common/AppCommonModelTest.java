/*
 * Runs AppCommonModel's loadAppConfig and fetchChannelInfo against a local AppServer with
 * logged-in user u1, and checks both what they store and what they report. Each callback appends
 * [code, msg, value] to one shared list. awaitResult idles the main looper until an entry arrives,
 * because the reply is not ready when the call returns. setUp must set up the app context, the
 * main handler and WKIM before the server starts.
 */
package com.chat.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.camera.camera2.internal.StartupTask;

import appcontext.AppContextHolder;
import appserver.AppServer;

import com.chat.base.config.ChatConfig;
import com.chat.base.config.PreferencesStore;
import com.chat.base.entity.ChannelInfoEntity;
import com.chat.base.entity.UserInfoEntity;
import com.chat.base.entity.WKAPPConfig;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testutil.LoggedInServer;

/** The app config and channel info requests of AppCommonModel, and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class AppCommonModelTest {
    private AppServer server;
    private final AppCommonModel model = new AppCommonModel();
    private final List<Object[]> results = new ArrayList<>();
    /**
     * Both callbacks feed one list, so a stray extra callback fails the size check in awaitResult.
     */
    private final CommonCallback configCallback = (code, msg, config) -> results.add(new Object[]{code, msg, config});
    private final ChannelInfoCallback channelCallback = (code, msg, entity) -> results.add(new Object[]{code, msg, entity});

    @Before
    public void setUp() throws Exception {
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        // The main-thread handler the app's start-up step sets; UiUtils.post goes through it.
        StartupTask.mainHandler = new Handler(Looper.getMainLooper());
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "t1");
        server = LoggedInServer.start();
        server.users.get("u1").addProperty("phone", "100");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Object[] awaitResult() {
        // Waits up to 10 seconds, parking 2 ms between looper idles. Exactly one result must have
        // arrived, and it is removed so the next wait starts from an empty list.
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(2_000_000);
        }
        assertEquals(1, results.size());
        return results.remove(0);
    }

    @Test
    public void loadAppConfigSavesTheConfigAndReports200() {
        // The config's web_url must land in three places: the reported entity, the saved
        // app_config preference and ChatConfig.
        server.appConfig.addProperty("web_url", "http://127.0.0.1/web/");
        model.loadAppConfig(configCallback);
        Object[] result = awaitResult();
        assertEquals(200, result[0]);
        assertEquals("http://127.0.0.1/web/", ((WKAPPConfig) result[2]).web_url);
        assertTrue(PreferencesStore.getInstance().preferences.getString("app_config", "").contains("http://127.0.0.1/web/"));
        assertEquals("http://127.0.0.1/web/", ChatConfig.getInstance().web_url);
    }

    @Test
    public void fetchChannelInfoSavesTheChannelThroughWKIMBeforeTheCallback() {
        server.addGroup("g1", "Team", "u1", "u2");
        WKChannel old = new WKChannel("g1", (byte) 2);
        // The cache key stored beforehand must survive the fetch, so the merge updates the name
        // without dropping this local field.
        old.avatarCacheKey = "cache-1";
        WKIM.getInstance().getChannelManager().saveOrUpdateChannel(old);

        model.fetchChannelInfo("g1", (byte) 2, channelCallback);
        Object[] result = awaitResult();
        assertEquals("Team", ((ChannelInfoEntity) result[2]).name);
        WKChannel stored = WKIM.getInstance().getChannelManager().getChannel("g1", (byte) 2);
        assertEquals("Team", stored.channelName);
        assertEquals("cache-1", stored.avatarCacheKey);
    }

    @Test
    public void aFailedRequestReachesTheErrorPathOfTheSameCallback() {
        // An unknown channel is reported through the same callback with 404 and a null entity.
        model.fetchChannelInfo("nobody", (byte) 1, channelCallback);
        Object[] channel = awaitResult();
        assertEquals(404, channel[0]);
        assertNull(channel[2]);

        // An empty UserInfoEntity leaves no token, so the server rejects the config request with
        // 401 and the message "token invalid".
        ChatConfig.setUserInfo(new UserInfoEntity());
        model.loadAppConfig(configCallback);
        Object[] config = awaitResult();
        assertEquals(401, config[0]);
        assertEquals("token invalid", config[1]);
        assertNull(config[2]);
    }
}
