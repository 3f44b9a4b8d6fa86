/*
 * Feeds each vendor SDK's token callback, or the app's PushRegistrar, with a token and checks what
 * the app server recorded. The app server is started already logged in. The IO scheduler is
 * replaced by a trampoline so the report request finishes before the callback returns. reported()
 * reads the body recorded for uid u1, checks its app id against PushConfig and returns the token.
 * Xiaomi messages are reported only for a successful register command while an app id is set.
 */
package com.chat.push.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import app.push.PushConfig;
import app.push.PushRegistrar;
import appserver.AppServer;

import com.google.gson.JsonObject;
import com.huawei.hms.aaid.HmsInstanceId;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import testutil.LoggedInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push token that a vendor SDK hands to the app reaches the app server with the configured app id.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {
    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs IO work on the calling thread, so the token is on the server when the
        // assertion runs. reset in tearDown restores the default schedulers.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        app = RuntimeEnvironment.getApplication();
        server = LoggedInServer.start();
        // The app id every reported body must carry. One test blanks it to show that reporting
        // stops.
        PushConfig.pushHolder.appId = "app-1";
        // The reporting code gets the application through this weak reference.
        PushConfig.pushHolder.contextRef = new WeakReference<>(app);
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    /**
     * null means nothing was reported yet. Otherwise the app id is checked on each read.
     */
    private String reported() {
        JsonObject body = server.deviceTokens.get("u1");
        if (body == null) return null;
        assertEquals("app-1", body.get("app_id").getAsString());
        return body.get("device_token").getAsString();
    }

    /**
     * Wraps a command message with its result code and arguments in an intent and hands it
     * straight to the receiver.
     */
    private void xiaomi(String action, String command, long code, String... args) {
        Intent intent = new Intent(action).putExtra(PushMessageReceiver.EXTRA_MESSAGE,
                new MiPushCommandMessage(command, code, Arrays.asList(args)));
        new XiaoMiMessageReceiver().onReceive(app, intent);
    }

    @Test
    public void vivoRegisterIdIsReported() {
        new VivoPushMessageReceiverImpl().onReceive(app,
                new Intent().putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, "vivo-id"));
        assertEquals("vivo-id", reported());
    }

    @Test
    public void huaweiNewTokenIsReported() {
        Robolectric.setupService(HuaweiHmsMessageService.class).onNewToken("hms-token", null);
        assertEquals("hms-token", reported());
    }

    @Test
    public void xiaomiReportsOnlySuccessfulRegisterWithAppId() {
        // A non-zero result code, a command other than register, and a blank app id are each
        // ignored: nothing is recorded.
        xiaomi(PushMessageReceiver.ACTION_REGISTER_RESULT, "register", 70000001L, "bad");
        xiaomi("", "set-alias", 0L, "alias");
        PushConfig.pushHolder.appId = "";
        xiaomi(PushMessageReceiver.ACTION_REGISTER_RESULT, "register", 0L, "no-app-id");
        assertNull(server.deviceTokens.get("u1"));
        PushConfig.pushHolder.appId = "app-1";
        // With the app id restored, a register with code 0 is reported even though the action is
        // empty.
        xiaomi("", "register", 0L, "mi-id");
        assertEquals("mi-id", reported());
    }

    @Test
    public void registrarReportsTheOppoRegisterId() {
        // Argument 0 is what the OPPO test passes. The id is then read back from the preferences
        // where it was stored.
        new PushRegistrar(PushConfig.pushHolder, 0).run();
        String id = app.getSharedPreferences("heytap_push", 0).getString("YOUR_OPPO_APP_KEY", null);
        assertTrue(id.length() > 0);
        assertEquals(id, reported());
    }

    @Test
    public void registrarFetchesAndReportsHmsToken() throws Exception {
        new PushRegistrar(PushConfig.pushHolder, 1).run();
        // Asking the HMS instance again returns the token that was reported.
        String token = HmsInstanceId.getInstance(app).getToken("YOUR_HMS_APP_ID", "HCM");
        assertTrue(token.length() > 0);
        assertEquals(token, reported());
    }
}
