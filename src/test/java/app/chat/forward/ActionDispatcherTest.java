/*
 * Clicks the authorise button of a mini-app prompt against a local test server and checks both
 * outcomes. A known app id yields one reply carrying a code the server recorded, and the prompt
 * closes; an unknown id yields no reply and the prompt stays. Replies are captured by passing the
 * list's add method as the listener's reply callback.
 */
package app.chat.forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.chat.action.AppInfoClickListener;
import app.chat.prompt.AuthPromptHolder;
import appcontext.AppContextHolder;
import appserver.AppServer;

import com.chat.base.entity.AppInfo;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import testutil.LoggedInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Kind 29: the reply to a mini-app's authorise request (sent by the prompt's button) hands the
 * auth code to the page and closes the prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {
    private AppServer server;
    /**
     * Filled by the listener in place of the page; JUnit's fresh instance per test starts it
     * empty.
     */
    private final List<String> replies = new ArrayList<>();

    /**
     * The IO scheduler runs on the calling thread, so the server round trip finishes within the
     * click and the looper drain.
     */
    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        server = LoggedInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    /**
     * Builds, shows and clicks the prompt for appId, then drains the main looper so the reply and
     * dismissal callbacks have run before it returns.
     */
    private AuthPromptHolder authorize(String appId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppInfo app = new AppInfo();
        app.app_id = appId;
        app.app_name = "Mini";
        AuthPromptHolder prompt = new AuthPromptHolder(activity, app);
        prompt.authorizeButton.setOnClickListener(new AppInfoClickListener(app, replies::add, prompt));
        prompt.show();
        prompt.authorizeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return prompt;
    }

    @Test
    public void theAuthCodeReachesThePageAndThePromptCloses() throws Exception {
        JsonObject app = new JsonObject();
        app.addProperty("app_id", "a1");
        server.apps.put("a1", app);
        AuthPromptHolder prompt = authorize("a1");
        assertEquals(1, replies.size());
        String code = new JSONObject(replies.get(0)).getString("code");
        // The server maps each issued code to the app id and user id joined by a slash.
        assertEquals("a1/u1", server.authCodes.get(code));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void aRefusedRequestLeavesThePromptOpenAndThePageUnanswered() {
        // No app is registered under this id, so the server refuses.
        AuthPromptHolder prompt = authorize("missing");
        assertTrue(replies.isEmpty());
        assertTrue(prompt.isShowing());
    }
}
