/*
 * Checks AppModulesActivity against modules served by an AppServer and the user's choices stored
 * as fastjson under the app_module preference. Opening the screen merges the two by sid, and
 * clicking chips toggles only modules that may change, with an animated FlatCheckBox. Saving
 * writes the new choices back and, after the confirm dialog, starts MainActivity. A second test
 * checks that a refused request leaves the list empty and toasts the server's message.
 */
package com.chat.uikit.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.components.TipsAlertDialog;
import appserver.AppServer;

import cn.txjdsk.tongxin.R;

import com.alibaba.fastjson.JSON;
import com.chat.base.config.ChatConfig;
import com.chat.base.config.PreferencesStore;
import com.chat.base.entity.AppModule;
import com.chat.base.entity.UserInfoEntity;
import com.chat.base.ui.components.FlatCheckBox;
import com.google.gson.JsonObject;
import com.test.demo2.MainActivity;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import testutil.LoggedInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The modules screen shows the server's modules merged with the user's choices, toggles and saves them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppModulesActivityTest {
    /**
     * Started through LoggedInServer in setUp and stopped in tearDown.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        server = LoggedInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    /**
     * Server module JSON; its name is "m" plus the sid, e.g. "ma" for sid "a", which the row texts
     * check.
     */
    private static JsonObject module(String sid, int status) {
        JsonObject m = new JsonObject();
        m.addProperty("sid", sid);
        m.addProperty("name", "m" + sid);
        m.addProperty("status", status);
        return m;
    }

    /**
     * A stored choice as the preference holds it.
     */
    private static AppModule local(String sid, boolean checked) {
        AppModule m = new AppModule();
        m.setSid(sid);
        m.setChecked(checked);
        return m;
    }

    private static AppModulesActivity open() {
        AppModulesActivity activity = Robolectric.buildActivity(AppModulesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static FlatCheckBox row(AppModulesActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // measure(0, 0) passes unspecified specs so the list can size to all its rows; the
        // 1000-pixel square layout then binds all four chips.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return (FlatCheckBox) list.getChildAt(position);
    }

    /** The chip shows its check mark in the accent when its progress is full, and white without one when none. */
    private static boolean shownChecked(FlatCheckBox box) {
        // Progress must be at an end, not mid-animation, so callers check only after the animation
        // settles.
        assertTrue(box.progress == 0f || box.progress == 1f);
        return box.progress == 1f;
    }

    @Test
    public void serverModulesMergeWithTheUsersChoicesToggleAndSave() throws Exception {
        // Status 2 forces on, 0 forces off, any other keeps the stored choice (none stored: off).
        PreferencesStore.getInstance().putString("app_module", JSON.toJSONString(Arrays.asList(
                local("a", false), local("b", true), local("c", true))));
        server.modules.add(module("a", 2));
        server.modules.add(module("b", 0));
        server.modules.add(module("c", 1));
        server.modules.add(module("d", 1));
        AppModulesActivity activity = open();
        // a is on by status 2 despite its stored off, b off by status 0 despite its stored on, c
        // on from its stored choice, and d off with nothing stored.
        boolean[] expected = {true, false, true, false};
        for (int i = 0; i < 4; i++) {
            assertEquals("m" + "abcd".charAt(i), row(activity, i).text);
            assertEquals(i + "", expected[i], shownChecked(row(activity, i)));
        }

        // Only modules of status 1 can be changed.
        row(activity, 0).performClick();
        row(activity, 3).performClick();
        row(activity, 2).performClick();
        // A shown chip moves to its new state over a short animation.
        assertEquals(0f, row(activity, 3).progress, 0f);
        // Advancing the main clock by 350 ms lets the chip animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertTrue(shownChecked(row(activity, 0)));
        assertTrue(shownChecked(row(activity, 3)));
        assertFalse(shownChecked(row(activity, 2)));
        // Renders the window to a PNG under target; the NATIVE graphics mode makes the drawing
        // real.
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(new File("target", "app-modules.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Saving writes all four choices in row order.
        activity.saveBtn.performClick();
        List<AppModule> stored = JSON.parseArray(PreferencesStore.getInstance().getString("app_module"), AppModule.class);
        // The toggled states: a on, b off, c off, d on.
        assertEquals(Arrays.asList(true, false, false, true),
                Arrays.asList(stored.get(0).getChecked(), stored.get(1).getChecked(), stored.get(2).getChecked(), stored.get(3).getChecked()));
        TipsAlertDialog dialog = (TipsAlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog restarts the app into MainActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void aRefusedRequestShowsTheServersMessage() {
        // User info without a token, which the server refuses with "token invalid".
        ChatConfig.setUserInfo(new UserInfoEntity());
        AppModulesActivity activity = open();
        assertEquals("token invalid", ShadowToast.getTextOfLatestToast());
        // No rows are shown when the request fails.
        assertEquals(0, activity.adapter.getData().size());
    }
}
