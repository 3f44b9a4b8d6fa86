/*
 * Starts a local app server, signs in user u1 with a matching token, and opens the service center
 * screen. It checks how the server's entries are appended after the built-in ones and what tapping
 * a row starts. Rx IO work runs on the calling thread and the main looper is drained after setup,
 * so the list is final before it is read.
 */
package com.chat.uikit.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import appcontext.AppContextHolder;
import appserver.AppServer;

import com.chat.base.act.WKWebViewActivity;
import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.ServiceCenterEntity;
import com.chat.base.entity.UserInfoEntity;
import com.google.gson.JsonArray;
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

/** The service center lists the built-in entries and the server's, and a tapped row runs its action. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCenterActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        server = new AppServer().start();
        // The second argument is the web base address that relative targets are joined to, as the
        // first test's last step checks.
        ApiConfig.setBaseUrl(server.apiUrl(), "http://127.0.0.1/web/");
        JsonObject user = new JsonObject();
        user.addProperty("uid", "u1");
        user.addProperty("phone", "100");
        user.addProperty("token", "t1");
        // The server's user record and the local user info carry the same uid and token.
        server.users.put("u1", user);
        UserInfoEntity info = new UserInfoEntity();
        info.uid = "u1";
        info.token = "t1";
        ChatConfig.setUserInfo(info);
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    private static void click(ServiceCenterActivity activity, int position) {
        // Calls the adapter's item click listener directly with a placeholder view, as a tap at
        // that position would.
        activity.adapter.getOnItemClickListener().onItemClick(activity.adapter, new View(activity), position);
    }

    @Test
    public void theServersEntriesFollowTheBuiltInOnesAndRowsRunTheirAction() {
        // Enables the server's service center and gives it one url entry with an absolute target.
        server.serviceCenter.addProperty("enabled", true);
        JsonArray items = new JsonArray();
        JsonObject faq = new JsonObject();
        faq.addProperty("sid", "faq");
        faq.addProperty("title", "FAQ");
        faq.addProperty("action", "url");
        faq.addProperty("target", "https://help.example/faq");
        items.add(faq);
        server.serviceCenter.add("items", items);

        ServiceCenterActivity activity = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Three built-in entries plus the server's one, which comes last at index 3.
        assertEquals(4, activity.adapter.getData().size());
        assertEquals("FAQ", ((ServiceCenterEntity.Item) activity.adapter.getData().get(3)).title);

        click(activity, 3);
        Intent web = shadowOf(activity).getNextStartedActivity();
        // A url action opens the in-app web view with the target as its url extra.
        assertEquals(WKWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://help.example/faq", web.getStringExtra("url"));

        // A relative target is joined with the web base address.
        click(activity, 2);
        // Row 2 is a built-in entry whose target is relative.
        assertEquals("http://127.0.0.1/web/privacy_policy.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aDisabledOrFailedServiceCenterLeavesTheBuiltInEntries() {
        server.serviceCenter.addProperty("enabled", false);
        ServiceCenterActivity activity = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With the service center disabled, only the three built-in entries remain.
        assertEquals(3, activity.adapter.getData().size());

        // A user info with no uid or token stands for the failed case; the list still holds the
        // built-in three.
        ChatConfig.setUserInfo(new UserInfoEntity());
        activity = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.adapter.getData().size());
    }
}
