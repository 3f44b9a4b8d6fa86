/*
 * Drives the login, area-code chooser, registration and profile screens end to end. Each test gets
 * a fresh AppServer and MfaServer, points ApiConfig, the JB_MFA_URL property and the app server's
 * mfaUrl at them, reinitializes the AuthManager singleton and registers PHONE in zone +86. Helpers
 * fill a screen's binding and click, then wait through the shared polling loop for the next
 * started activity, a toast or a dialog. The property, the AuthManager fields and ChatConfig are
 * shared across tests: tearDown restores the property and clears AuthManager, and setUp empties
 * the user info.
 */
package com.chat.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Dialog;

import app.ui.binding.ListBinding;
import appserver.AppServer;
import auth.AuthManager;
import databinding.ActivityPerfectUserInfoBinding;
import binding.LoginBinding;
import binding.RegisterBinding;

import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.chat.base.ui.components.RadioCell;
import com.chat.uikit.TabActivity;
import com.telraren.sdk.MFA;
import com.telraren.sdk.RegisterRequest;
import com.test.demo2.TSApplication;


import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import mfaserver.MfaServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Login through the screen: the MFA stand-in checks the password, its session token is exchanged
 * at the app server stand-in (which checks it at the MFA stand-in), and the screen routes to
 * profile completion or the tab screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WKLoginActivityTest {
    /** The MFA address the build gives tests that start no MFA stand-in. */
    private final String closedMfaUrl = System.getProperty("JB_MFA_URL");
    /**
     * The number without its zone. The screens add the chosen zone, so the MFA account is "+86"
     * plus this.
     */
    private static final String PHONE = "13800000000";
    private AppServer server;
    private MfaServer mfa;

    @Before
    public void setUp() throws Exception {
        server = new AppServer().start();
        ApiConfig.setBaseUrl(server.apiUrl(), server.apiUrl());
        // An empty user, so no uid or token from an earlier test is seen.
        ChatConfig.setUserInfo(new UserInfoEntity());
        mfa = new MfaServer(1);
        // Points JB_MFA_URL at this test's MfaServer before AuthManager is reinitialized below.
        System.setProperty("JB_MFA_URL", mfa.url());
        // The app server checks session tokens at this same MFA server.
        server.mfaUrl = mfa.url();
        // Clearing both fields lets init run again, and lets the wait below tell when this run has
        // a result.
        AuthManager.INSTANCE.initialized = false;
        AuthManager.INSTANCE.initResult = null;
        AuthManager.INSTANCE.init((TSApplication) RuntimeEnvironment.getApplication());
        await(() -> AuthManager.INSTANCE.initResult != null);
        // The init error message is the assertion message, so a failed setup shows why.
        assertTrue(AuthManager.INSTANCE.getErrorMessage(), AuthManager.INSTANCE.isReady());
        mfaAccount("+86" + PHONE, "secret-1");
    }

    /**
     * An MFA error throws an AssertionError carrying the error code. Success sets the flag that
     * ends the wait.
     */
    private static void mfaAccount(String identifier, String password) {
        boolean[] registered = {false};
        MFA.register(new RegisterRequest(identifier, "phone", password, "zh-CN", null),
                new com.telraren.sdk.Callback<Object>() {
                    public void onSuccess(Object r) { registered[0] = true; }
                    public void onError(com.telraren.sdk.MfaError e) { throw new AssertionError(e.getCode()); }
                });
        await(() -> registered[0]);
    }

    @After
    public void tearDown() {
        // Restores the address read when this test object was built, so later tests that start no
        // MFA server see it.
        System.setProperty("JB_MFA_URL", closedMfaUrl);
        AuthManager.INSTANCE.initialized = false;
        AuthManager.INSTANCE.initResult = null;
        mfa.stop();
        server.stop();
    }

    /**
     * The last result is kept in ok, and the assertion checks that value instead of calling done
     * again. That matters for awaitNext, whose condition removes the started intent and would turn
     * null on a second call.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        boolean ok;
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(2_000_000);
        }
        assertTrue("timed out", ok);
    }

    private WKLoginActivity loginWith(String password) {
        return loginWith(Robolectric.buildActivity(WKLoginActivity.class).setup().get(), password);
    }

    /**
     * This overload reuses a screen already set up, for example after a zone was chosen on it.
     */
    private static WKLoginActivity loginWith(WKLoginActivity activity, String password) {
        LoginBinding binding = (LoginBinding) activity.wkVBinding;
        binding.phoneEt.setText(PHONE);
        binding.pwdEt.setText(password);
        binding.loginBtn.performClick();
        return activity;
    }

    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // activity, or null when there is none.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Waits until the screen opens the next one (after the MFA step and the app server's login). */
    private static String awaitNext(Activity activity) {
        // The array keeps the class name the condition saw, since the intent can't be read a
        // second time.
        String[] next = {null};
        await(() -> (next[0] = next(activity)) != null);
        return next[0];
    }

    @Test
    public void aNewUserLogsInCompletesTheProfileAndReachesTheTabs() throws Exception {
        WKLoginActivity login = loginWith("secret-1");
        // With no profile on the app server, login opens profile completion and closes the login
        // screen.
        assertEquals(PerfectUserInfoActivity.class.getName(), awaitNext(login));
        assertTrue(login.isFinishing());
        String token = ChatConfig.getUserInfo().token;
        assertFalse(token == null || token.isEmpty());

        PerfectUserInfoActivity profile = Robolectric.buildActivity(PerfectUserInfoActivity.class).setup().get();
        ActivityPerfectUserInfoBinding binding = (ActivityPerfectUserInfoBinding) profile.wkVBinding;
        // The padded name is saved trimmed, both in ChatConfig and on the app server.
        binding.nameEt.setText(" Ann ");
        binding.saveBtn.performClick();
        assertEquals(TabActivity.class.getName(), awaitNext(profile));
        assertEquals("Ann", ChatConfig.getUserInfo().name);
        // The app server holds one user, the one created by this login.
        assertEquals("Ann", server.users.values().iterator().next().get("name").getAsString());
    }

    /**
     * Taps the screen's zone: the chooser lists the area codes with the shown one checked; the row
     * at position is tapped and its code comes back to the screen.
     */
    private static void chooseZone(Activity screen, TextView zoneTv, int position) {
        // Each row's radio is checked only when its text equals the zone shown now.
        String shown = zoneTv.getText().toString();
        zoneTv.performClick();
        Intent request = shadowOf(screen).getNextStartedActivity();
        // The chooser is built from the intent the zone tap started, so it gets that intent's
        // extras.
        ChooseAreaCodeActivity chooser = Robolectric.buildActivity(ChooseAreaCodeActivity.class, request).setup().get();
        RecyclerView list = ((ListBinding) chooser.wkVBinding).listView;
        // Measuring and laying out makes the RecyclerView create its rows. 1000 by 2000 fits all 8
        // asserted rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(8, list.getChildCount());
        for (int i = 0; i < 8; i++) {
            RadioCell row = (RadioCell) list.getChildAt(i);
            assertEquals(row.textView.getText().toString().equals(shown), row.radioButton.isChecked());
        }
        list.getChildAt(position).performClick();
        assertTrue(chooser.isFinishing());
        // Hands the chooser's result code and intent back to the screen, as the system would.
        shadowOf(screen).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void theLoginUsesTheZoneTheUserPicks() throws Exception {
        // A second account under +852 with its own password. The login below only works if the
        // picked zone is used.
        mfaAccount("+852" + PHONE, "secret-2");
        WKLoginActivity login = Robolectric.buildActivity(WKLoginActivity.class).setup().get();
        assertEquals("0086", login.zoneTv.getText().toString());
        // Row 1 turns the default 0086 into 00852.
        chooseZone(login, login.zoneTv, 1);
        assertEquals("00852", login.zoneTv.getText().toString());
        loginWith(login, "secret-2");
        assertEquals(PerfectUserInfoActivity.class.getName(), awaitNext(login));
    }

    @Test
    public void aNamedUserGoesStraightToTheTabs() throws Exception {
        // A user already stored with a name makes the login skip profile completion.
        com.google.gson.JsonObject user = new com.google.gson.JsonObject();
        user.addProperty("uid", "u1");
        user.addProperty("phone", PHONE);
        user.addProperty("name", "Ann");
        server.users.put("u1", user);
        WKLoginActivity login = loginWith("secret-1");
        assertEquals(TabActivity.class.getName(), awaitNext(login));
        assertEquals("u1", ChatConfig.getUserInfo().uid);
    }

    /** Registers phone in the zone at row zoneRow of the chooser. */
    private WKRegisterActivity register(String phone, int zoneRow) {
        WKRegisterActivity activity = Robolectric.buildActivity(WKRegisterActivity.class).setup().get();
        RegisterBinding binding = (RegisterBinding) activity.wkVBinding;
        // The form is filled only after the code row has become visible.
        await(() -> binding.codeLayout.getVisibility() == View.VISIBLE);
        chooseZone(activity, activity.zoneTv, zoneRow);
        binding.phoneEt.setText(phone);
        binding.pwdEt.setText("secret-1");
        binding.registerBtn.performClick();
        return activity;
    }

    @Test
    public void registrationShowsTheAuthCodeThenLogsIn() throws Exception {
        // The number is registered in zone 00852, and the login that follows finds it there.
        WKRegisterActivity activity = register("13900000000", 1);
        // The dialog shows the new auth code. Its positive button goes on to the login.
        await(() -> ShadowDialog.getLatestDialog() != null);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(PerfectUserInfoActivity.class.getName(), awaitNext(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongSmsCodeCanBeFollowedByANewOne() {
        WKRegisterActivity activity = Robolectric.buildActivity(WKRegisterActivity.class).setup().get();
        RegisterBinding binding = (RegisterBinding) activity.wkVBinding;
        await(() -> binding.codeLayout.getVisibility() == View.VISIBLE);
        binding.phoneEt.setText("13900000001");
        binding.pwdEt.setText("secret-1");
        binding.sendCodeBtn.performClick();
        // The server keys issued codes by the full number, here the +86 zone plus the typed phone.
        await(() -> mfa.otps.containsKey("+8613900000001"));
        binding.codeEt.setText("wrong");
        binding.registerBtn.performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code, the send button is enabled again, so a new code can be requested.
        assertTrue(binding.sendCodeBtn.isEnabled());
        binding.sendCodeBtn.performClick();
        await(() -> mfa.otps.containsKey("+8613900000001"));
        // The code the server actually issued, so this attempt succeeds and the auth-code dialog
        // appears.
        binding.codeEt.setText(mfa.otps.get("+8613900000001"));
        binding.registerBtn.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
    }

    @Test
    public void anAlreadyRegisteredNumberLogsInWithThePassword() throws Exception {
        // Row 0 with PHONE is the account setUp registered, so registering logs in with the
        // password instead.
        WKRegisterActivity activity = register(PHONE, 0);
        assertEquals(PerfectUserInfoActivity.class.getName(), awaitNext(activity));
        // No auth-code dialog appears for a number that already has an account.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failuresStayOnTheScreenWithTheirMessage() {
        // An empty password is refused on the spot, so the toast is read without waiting.
        WKLoginActivity activity = loginWith("");
        assertEquals(activity.getString(cn.txjdsk.tongxin.R.string.wklogin_input_phone_pwd), ShadowToast.getTextOfLatestToast());

        // The MFA server refuses the password: the error reaches the screen as a dialog.
        loginWith("wrong-password");
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The app server cannot confirm the MFA token: kind 24's error path reaches the screen.
        ShadowDialog.reset();
        // An address on port 1 of the local host, where the app server's check of the MFA token
        // fails.
        server.mfaUrl = "https://127.0.0.1:1";
        WKLoginActivity refused = loginWith("secret-1");
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The refused login starts nothing and leaves the screen open.
        assertNull(next(refused));
        assertFalse(refused.isFinishing());
    }

    @Test
    public void aFailedMfaSetupIsReportedInsteadOfLoggingIn() throws Exception {
        MfaServer old = mfa;
        // A second server is started before the first is stopped, and the property then points at
        // the new one.
        mfa = new MfaServer(2);
        old.stop();
        System.setProperty("JB_MFA_URL", mfa.url());
        AuthManager.INSTANCE.initialized = false;
        AuthManager.INSTANCE.initResult = null;
        AuthManager.INSTANCE.init((TSApplication) RuntimeEnvironment.getApplication());
        await(() -> AuthManager.INSTANCE.initResult != null);
        // The init finishes with a result, but the manager is not ready.
        assertFalse(AuthManager.INSTANCE.isReady());
        WKLoginActivity activity = loginWith("secret-1");
        // No wait: with setup already failed, the click shows the dialog at once.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the same error message the manager reports, and the loading popup is
        // not left showing.
        assertEquals(AuthManager.INSTANCE.getErrorMessage(), shadowOf((android.app.AlertDialog) dialog).getMessage().toString());
        assertFalse(activity.loadingPopup.isShow());
    }
}
