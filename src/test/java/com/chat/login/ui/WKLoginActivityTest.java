package com.chat.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.app.Dialog;

import appserver.AppServer;
import auth.AuthManager;
import databinding.ActivityPerfectUserInfoBinding;
import binding.LoginBinding;
import binding.RegisterBinding;

import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.chat.uikit.TabActivity;
import com.telraren.sdk.MFA;
import com.telraren.sdk.RegisterRequest;
import com.test.demo2.TSApplication;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import mfaserver.MfaServer;

import org.json.JSONObject;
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
 * at the app server stand-in, and the screen routes to profile completion or the tab screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WKLoginActivityTest {
    private static final String PHONE = "13800000000";
    private AppServer server;
    private MfaServer mfa;
    /** App requests wait here, so the test can hand the MFA token to the app server first. */
    private final ConcurrentLinkedQueue<Runnable> io = new ConcurrentLinkedQueue<>();

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(io::add));
        server = new AppServer().start();
        ApiConfig.setBaseUrl(server.apiUrl(), server.apiUrl());
        ChatConfig.setUserInfo(new UserInfoEntity());
        mfa = new MfaServer(1);
        System.setProperty("JB_MFA_URL", mfa.url());
        AuthManager.INSTANCE.initialized = false;
        AuthManager.INSTANCE.initResult = null;
        AuthManager.INSTANCE.init((TSApplication) RuntimeEnvironment.getApplication());
        await(() -> AuthManager.INSTANCE.initResult != null);
        assertTrue(AuthManager.INSTANCE.isReady());
        boolean[] registered = {false};
        MFA.register(new RegisterRequest("+86" + PHONE, "phone", "secret-1", "zh-CN", null),
                new com.telraren.sdk.Callback<Object>() {
                    public void onSuccess(Object r) { registered[0] = true; }
                    public void onError(com.telraren.sdk.MfaError e) { throw new AssertionError(e.getCode()); }
                });
        await(() -> registered[0]);
    }

    @After
    public void tearDown() {
        System.clearProperty("JB_MFA_URL");
        AuthManager.INSTANCE.initialized = false;
        AuthManager.INSTANCE.initResult = null;
        mfa.stop();
        server.stop();
        RxJavaPlugins.reset();
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(2_000_000);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private void runRequests() {
        for (Runnable r; (r = io.poll()) != null; ) r.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WKLoginActivity loginWith(String password) {
        WKLoginActivity activity = Robolectric.buildActivity(WKLoginActivity.class).setup().get();
        LoginBinding binding = (LoginBinding) activity.wkVBinding;
        binding.phoneEt.setText(PHONE);
        binding.pwdEt.setText(password);
        binding.loginBtn.performClick();
        return activity;
    }

    /** Waits for the MFA step to hand the exchange request to the app, and lets the app server know its token. */
    private void acceptMfaSession() throws Exception {
        acceptMfaSession(PHONE);
    }

    private void acceptMfaSession(String phone) throws Exception {
        await(() -> !io.isEmpty());
        String session = RuntimeEnvironment.getApplication()
                .getSharedPreferences("mfa_secure_store", Context.MODE_PRIVATE).getString("session", null);
        server.addMfaToken(new JSONObject(session).getString("at"), phone);
        runRequests();
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void aNewUserLogsInCompletesTheProfileAndReachesTheTabs() throws Exception {
        WKLoginActivity login = loginWith("secret-1");
        acceptMfaSession();
        assertEquals(PerfectUserInfoActivity.class.getName(), next(login));
        assertTrue(login.isFinishing());
        String token = ChatConfig.getUserInfo().token;
        assertFalse(token == null || token.isEmpty());

        PerfectUserInfoActivity profile = Robolectric.buildActivity(PerfectUserInfoActivity.class).setup().get();
        ActivityPerfectUserInfoBinding binding = (ActivityPerfectUserInfoBinding) profile.wkVBinding;
        binding.nameEt.setText(" Ann ");
        binding.saveBtn.performClick();
        runRequests();
        assertEquals(TabActivity.class.getName(), next(profile));
        assertEquals("Ann", ChatConfig.getUserInfo().name);
        assertEquals("Ann", server.users.values().iterator().next().get("name").getAsString());
    }

    @Test
    public void aNamedUserGoesStraightToTheTabs() throws Exception {
        com.google.gson.JsonObject user = new com.google.gson.JsonObject();
        user.addProperty("uid", "u1");
        user.addProperty("phone", PHONE);
        user.addProperty("name", "Ann");
        server.users.put("u1", user);
        WKLoginActivity login = loginWith("secret-1");
        acceptMfaSession();
        assertEquals(TabActivity.class.getName(), next(login));
        assertEquals("u1", ChatConfig.getUserInfo().uid);
    }

    private WKRegisterActivity register(String phone) {
        WKRegisterActivity activity = Robolectric.buildActivity(WKRegisterActivity.class).setup().get();
        RegisterBinding binding = (RegisterBinding) activity.wkVBinding;
        await(() -> binding.codeLayout.getVisibility() == View.VISIBLE);
        binding.phoneEt.setText(phone);
        binding.pwdEt.setText("secret-1");
        binding.registerBtn.performClick();
        return activity;
    }

    @Test
    public void registrationShowsTheAuthCodeThenLogsIn() throws Exception {
        WKRegisterActivity activity = register("13900000000");
        await(() -> ShadowDialog.getLatestDialog() != null);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        acceptMfaSession("13900000000");
        assertEquals(PerfectUserInfoActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAlreadyRegisteredNumberLogsInWithThePassword() throws Exception {
        WKRegisterActivity activity = register(PHONE);
        acceptMfaSession();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(PerfectUserInfoActivity.class.getName(), next(activity));
    }

    @Test
    public void failuresStayOnTheScreenWithTheirMessage() {
        WKLoginActivity activity = loginWith("");
        assertEquals(activity.getString(cn.txjdsk.tongxin.R.string.wklogin_input_phone_pwd), ShadowToast.getTextOfLatestToast());

        // The MFA server refuses the password: the error reaches the screen as a dialog.
        loginWith("wrong-password");
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The app server refuses an MFA token it did not get: kind 24's error path reaches the screen.
        ShadowDialog.reset();
        WKLoginActivity refused = loginWith("secret-1");
        await(() -> !io.isEmpty());
        runRequests();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next(refused));
        assertFalse(refused.isFinishing());
    }

    @Test
    public void aFailedMfaSetupIsReportedInsteadOfLoggingIn() throws Exception {
        MfaServer old = mfa;
        mfa = new MfaServer(2);
        old.stop();
        System.setProperty("JB_MFA_URL", mfa.url());
        AuthManager.INSTANCE.initialized = false;
        AuthManager.INSTANCE.initResult = null;
        AuthManager.INSTANCE.init((TSApplication) RuntimeEnvironment.getApplication());
        await(() -> AuthManager.INSTANCE.initResult != null);
        assertFalse(AuthManager.INSTANCE.isReady());
        WKLoginActivity activity = loginWith("secret-1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(AuthManager.INSTANCE.getErrorMessage(), shadowOf((android.app.AlertDialog) dialog).getMessage().toString());
        assertFalse(activity.loadingPopup.isShow());
    }
}
