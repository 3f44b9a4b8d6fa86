/*
 * Builds the tab screen against a local app server and checks what start-up does with it: the app
 * config's web address ends up in ChatConfig, and a listed newer release is offered in a dialog.
 * The server's user, the stored user info and the IM SDK login are all set before the activity is
 * built, since start-up reads them. IO work runs on the calling thread, so the requests finish
 * during setup and one main-looper idle.
 */
package com.chat.uikit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import appserver.AppServer;

import cn.txjdsk.tongxin.R;

import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.google.gson.JsonObject;
import com.lorvevan.wukongim.WKIM;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The tab screen, where the app starts its work after login, loads the app config and offers a newer release. */
@RunWith(RobolectricTestRunner.class)
public class TabActivityServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @After
    public void tearDown() {
        // The server is stopped and the Rx handlers are reset, so later tests get the normal IO
        // scheduler again.
        server.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void theTabsLoadTheConfigAndOfferANewerRelease() throws Exception {
        // Trampoline runs each IO task at once on the thread that schedules it, so the screen's
        // requests finish inside setup().
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        server = new AppServer().start();
        // Both base URLs point at the local server, so the screen's requests reach it.
        ApiConfig.setBaseUrl(server.apiUrl(), server.apiUrl());
        JsonObject user = new JsonObject();
        user.addProperty("uid", "u1");
        user.addProperty("token", "t1");
        // The server knows u1 with token t1, the same pair as the stored user info and the IM
        // login below.
        server.users.put("u1", user);
        UserInfoEntity info = new UserInfoEntity();
        info.uid = "u1";
        info.token = "t1";
        info.name = "Li";
        ChatConfig.setUserInfo(info);
        WKIM.getInstance().init(app, "u1", "t1");
        server.appConfig.addProperty("web_url", "http://127.0.0.1/web/");
        JsonObject release = new JsonObject();
        release.addProperty("app_version", "2.0.0");
        release.addProperty("update_desc", "faster");
        release.addProperty("download_url", "http://127.0.0.1/app.apk");
        release.addProperty("is_force", 0);
        // Release 2.0.0 is the version the dialog must name.
        server.versions.add(release);

        Robolectric.buildActivity(TabActivity.class).setup();
        // Runs the main-thread work posted during setup, so the results of the requests are
        // applied before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("http://127.0.0.1/web/", ChatConfig.getInstance().web_url);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The expected text is the new_version string formatted with "2.0.0".
        assertEquals(app.getString(R.string.new_version, "2.0.0"), ((TextView) dialog.findViewById(R.id.versionTv)).getText().toString());
    }
}
