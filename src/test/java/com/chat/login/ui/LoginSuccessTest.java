/*
 * Calls WKLoginActivity.handleLoginSuccess directly with a user, so the test needs no network. Two
 * "login_menus" handlers are registered with the shared EventDispatcher beforehand. The test
 * checks the uid is stored, TabActivity is started, the one hook with an action runs once, and the
 * screen finishes.
 */
package com.chat.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.chat.forward.DetailItem;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.chat.uikit.TabActivity;

import event.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A successful login keeps the user, opens the tabs, runs the login hooks and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginSuccessTest {
    @Test
    public void successRunsTheLoginHooksAndFinishes() {
        List<String> ran = new ArrayList<>();
        // This handler returns a DetailItem whose action records that it ran.
        EventDispatcher.instance.register("hook", "login_menus", 1, p -> {
            DetailItem item = new DetailItem(null);
            item.action = () -> ran.add("hook");
            return item;
        });
        // A second handler returns an item with no action. The run must still finish, and nothing
        // more is recorded.
        EventDispatcher.instance.register("empty", "login_menus", 0, p -> new DetailItem(null));
        WKLoginActivity activity = Robolectric.buildActivity(WKLoginActivity.class).setup().get();
        UserInfoEntity user = new UserInfoEntity();
        user.uid = "u1";
        user.token = "t1";
        user.name = "Ann";
        activity.handleLoginSuccess(user);

        assertEquals("u1", ChatConfig.getUid());
        assertEquals(TabActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Exactly one entry: the hook's action ran once.
        assertEquals(List.of("hook"), ran);
        assertTrue(activity.isFinishing());
        // The dispatcher is a process-wide singleton, so both handlers are removed for later
        // tests.
        EventDispatcher.instance.unregister("hook");
        EventDispatcher.instance.unregister("empty");
    }
}
