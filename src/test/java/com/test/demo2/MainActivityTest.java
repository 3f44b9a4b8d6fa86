/*
 * Robolectric tests of MainActivity, the launcher. Each test starts from the state clearState
 * sets, launches through launch, and reads either the dialog Robolectric last showed or the next
 * started Intent. On a first launch a TipsAlertDialog shows the agreement with two
 * NormalClickableSpan links. Agreeing stores show_agreement_dialog as false, runs the start-up
 * task and opens WKLoginActivity, while disagreeing finishes with no next screen. With the flag
 * already stored, the dialog is skipped and the activity routes by the user set through login and
 * by the IM client's RSA key.
 */
package com.test.demo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.camera2.internal.StartupTask;

import app.components.TipsAlertDialog;
import com.chat.base.act.WKWebViewActivity;
import com.chat.base.config.ChatConfig;
import com.chat.base.config.PreferencesStore;
import com.chat.base.entity.UserInfoEntity;
import com.chat.login.ui.PerfectUserInfoActivity;
import com.chat.login.ui.WKLoginActivity;
import com.chat.uikit.TabActivity;
import com.lorvevan.wukongim.WKIM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.txjdsk.tongxin.R;
import span.NormalClickableSpan;

/** The launcher's job: the first-launch agreement dialog, and routing by login state. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Wipes the stored preferences so no agreement flag is present, gives the IM client uid u1 and
     * token t1, and resets its RSA key. It also nulls StartupTask.mainHandler, so whether a test's
     * launch ran the start-up step shows in that field.
     */
    @Before
    public void clearState() {
        PreferencesStore.getInstance().editor.clear().commit();
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "t1");
        WKIM.getInstance().getCMDManager().setRSAPublicKey("");
        StartupTask.mainHandler = null;
    }

    /** The next test's application starts as on a first launch, not running the start-up step. */
    @After
    public void clearFlag() {
        PreferencesStore.getInstance().editor.clear().commit();
    }

    /**
     * setup takes the activity through create, start and resume, so by the time it returns the
     * dialog is showing or the next screen has been started.
     */
    private static MainActivity launch(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        return controller.setup().get();
    }

    /**
     * Stores a logged-in user u1 with token t1; only the name varies between calls, and an empty
     * one sends a flagged launch to PerfectUserInfoActivity.
     */
    private static void login(String name) {
        UserInfoEntity info = new UserInfoEntity();
        info.uid = "u1";
        info.token = "t1";
        info.name = name;
        ChatConfig.setUserInfo(info);
    }

    /**
     * Fails unless an activity was started, and resolves its class so callers can compare class
     * literals; a ClassNotFoundException becomes an AssertionError and reports as a test failure.
     */
    private static Class<?> nextScreen(MainActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstLaunchShowsTheAgreementWithBothLinks() {
        MainActivity activity = launch(new Intent());
        TipsAlertDialog dialog = (TipsAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Spanned message = (Spanned) dialog.message;
        NormalClickableSpan[] links = message.getSpans(0, message.length(), NormalClickableSpan.class);
        assertEquals(2, links.length);
        String text = message.toString();
        // The first link must begin where the user-agreement string first occurs in the text, and
        // the second where the privacy-policy string does.
        assertEquals(text.indexOf(activity.getString(R.string.main_user_agreement)), message.getSpanStart(links[0]));
        assertEquals(text.indexOf(activity.getString(R.string.main_privacy_policy)), message.getSpanStart(links[1]));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreeStoresTheFlagRunsTheInitTaskAndGoesToLogin() {
        MainActivity activity = launch(new Intent().putExtra("from", 3));
        TipsAlertDialog dialog = (TipsAlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The default true is what an absent key reads as, so false proves the flag was written.
        assertFalse(PreferencesStore.getInstance().preferences.getBoolean("show_agreement_dialog", true));
        // This is non-null only if the start-up step ran, since clearState nulled it.
        assertNotNull(StartupTask.mainHandler);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WKLoginActivity.class.getName(), next.getComponent().getClassName());
        // The from extra given to the launcher, 3 here, is passed on to the login screen.
        assertEquals(3, next.getIntExtra("from", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeFinishesWithoutMovingOn() {
        MainActivity activity = launch(new Intent());
        ((TipsAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Still true because nothing was stored, so the next launch shows the dialog again.
        assertTrue(PreferencesStore.getInstance().preferences.getBoolean("show_agreement_dialog", true));
    }

    @Test
    public void aStoredFlagSkipsTheDialogAndRoutesByLoginState() {
        PreferencesStore.getInstance().editor.putBoolean("show_agreement_dialog", false).commit();
        login("");
        MainActivity activity = launch(new Intent());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(PerfectUserInfoActivity.class, nextScreen(activity));
        assertTrue(activity.isFinishing());

        // A named user, with the RSA key still as clearState set it, goes to login with
        // DEFAULT_FROM because the Intent has no from extra; -1 would mark a missing one.
        login("Ann");
        Intent next = shadowOf(launch(new Intent())).getNextStartedActivity();
        assertEquals(WKLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.DEFAULT_FROM, next.getIntExtra("from", -1));

        // The key is the only change from the previous launch, so it alone moves the routing to
        // TabActivity.
        WKIM.getInstance().getCMDManager().setRSAPublicKey("key");
        assertEquals(TabActivity.class, nextScreen(launch(new Intent())));
    }

    @Test
    public void theUserAgreementLinkOpensTheAgreementPageAndIsNotLeftSelected() {
        MainActivity activity = launch(new Intent());
        TipsAlertDialog dialog = (TipsAlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's column: the title, then the message.
        TextView view = (TextView) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        Spannable shown = (Spannable) view.getText();
        // The first span is the user agreement, by the order the first test checks.
        NormalClickableSpan agreement = shown.getSpans(0, shown.length(), NormalClickableSpan.class)[0];
        // Robolectric's text layout maps every x on the message to its first or last character, so
        // a touch can't be aimed at the link: it is pressed as the link handling presses it (selected,
        // then clicked), and then the touch ends cancelled, which plain link handling leaves selected.
        Selection.setSelection(shown, shown.getSpanStart(agreement), shown.getSpanEnd(agreement));
        agreement.onClick(view);
        // An ACTION_CANCEL at time 10 ends the touch; the next line expects the selection set
        // above to be gone.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        assertEquals(-1, Selection.getSelectionStart(shown));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WKWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("/user_agreement.html"));
    }
}
