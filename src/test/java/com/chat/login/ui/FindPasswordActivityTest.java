/*
 * Drives FindPasswordActivity against a local MfaServer where a phone account is registered and
 * logged in before each test. The helpers turn the MFA SDK's callbacks into blocking calls by
 * polling a shared slot while idling the main looper. One test resets and copies the auth code.
 * The other changes the password and checks each rejection through the toast it shows, then checks
 * the result with a fresh login.
 */
package com.chat.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import cn.txjdsk.tongxin.R;

import com.telraren.sdk.AuthRequest;
import com.telraren.sdk.AuthResult;
import com.telraren.sdk.Callback;
import com.telraren.sdk.MFA;
import com.telraren.sdk.MfaConfig;
import com.telraren.sdk.MfaError;
import com.telraren.sdk.RegisterRequest;
import com.telraren.sdk.RegisterResult;

import databinding.FindPasswordBinding;

import java.util.Collections;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import mfaserver.MfaServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The credentials screen of a logged-in user: a new auth code, its copy, and a password change. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {
    /**
     * The full international number, as the account is registered at the MFA server.
     */
    private static final String PHONE = "+8613800000000";
    private MfaServer mfa;
    /**
     * The code returned at registration. A reset must replace it with a different one.
     */
    private String authCode;
    private FindPasswordActivity activity;
    private FindPasswordBinding binding;

    @Before
    public void setUp() throws Exception {
        // A new server per test, stopped in tearDown, so no account or code carries over between
        // tests.
        mfa = new MfaServer(1);
        call(cb -> MFA.initAsync(RuntimeEnvironment.getApplication(),
                new MfaConfig(mfa.url(), "client", null, "zh-CN", true, 5000, Collections.emptyMap()), cb));
        authCode = ((RegisterResult) call(cb -> MFA.register(new RegisterRequest(PHONE, "phone", "secret-1", "zh-CN", null), cb))).getAuthCode();
        // The screen works on a logged-in user, so the login must succeed before the activity is
        // built.
        assertTrue(login("secret-1").getSuccess());
        activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        binding = (FindPasswordBinding) activity.wkVBinding;
    }

    @After
    public void tearDown() {
        mfa.stop();
    }

    /**
     * Polls for up to 20 seconds. Each round idles the main looper so posted callbacks and UI
     * updates run, then parks for 2 ms. If the condition never turns true, the test fails with
     * "timed out".
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(2_000_000);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The one-element array lets the callbacks write the result. Success and MfaError land in the
     * same slot, so the caller's cast throws ClassCastException when an error came back. A
     * callback with null never ends the wait, and the call times out.
     */
    private static Object call(Consumer<Callback<Object>> start) {
        Object[] out = {null};
        start.accept(new Callback<Object>() {
            public void onSuccess(Object r) { out[0] = r; }
            public void onError(MfaError e) { out[0] = e; }
        });
        await(() -> out[0] != null);
        return out[0];
    }

    /**
     * Signs in with the password factor only. getSuccess tells whether that password is the
     * current one.
     */
    private static AuthResult login(String password) {
        AuthRequest request = new AuthRequest("login", PHONE, "phone", Collections.singletonList("password"), 0,
                Collections.emptyMap(), Collections.singletonMap("password", password), null);
        return (AuthResult) call(cb -> MFA.authenticate(request, cb));
    }

    /**
     * Resetting the toasts after reading one makes the next call wait for a new toast instead of
     * returning this one again.
     */
    private String awaitToast() {
        await(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    @Test
    public void aNewAuthCodeIsShownAndCopied() {
        binding.loginPwdEt.setText("secret-1");
        binding.resetCodeBtn.performClick();
        // The code is filled in later, so the test waits for non-empty text.
        await(() -> binding.authCodeTv.getText().length() > 0);
        String code = binding.authCodeTv.getText().toString();
        assertNotEquals(authCode, code);
        // After a reset, the current-password field is cleared and the loading popup is hidden.
        assertEquals("", binding.loginPwdEt.getText().toString());
        assertFalse(activity.loadingPopup.isShow());

        binding.copyBtn.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void thePasswordChangesOnlyWithAValidNewPasswordAndTheCurrentOne() {
        // The spaces don't count toward the length: the padded 7-letter password is still rejected
        // as too short.
        binding.newPwdEt.setText(" abcdefg ");
        binding.newPwd2Et.setText(" abcdefg ");
        binding.changePwdBtn.performClick();
        assertEquals(activity.getString(R.string.wklogin_pwd_too_short), awaitToast());
        // Now the new password is long enough but differs from the padded confirmation, so the
        // mismatch is reported.
        binding.newPwdEt.setText("secret-22");
        binding.changePwdBtn.performClick();
        assertEquals(activity.getString(R.string.wklogin_pwd_mismatch), awaitToast());

        binding.newPwd2Et.setText("secret-22");
        // With a wrong current password, any message but the success one may come back, and the
        // new password must not work.
        binding.loginPwdEt.setText("wrong-password");
        binding.changePwdBtn.performClick();
        assertNotEquals(activity.getString(R.string.wklogin_pwd_changed), awaitToast());
        assertFalse(login("secret-22").getSuccess());

        binding.loginPwdEt.setText("secret-1");
        // Only a valid new password and the right current password change it. All three fields are
        // then cleared, and the new password logs in.
        binding.changePwdBtn.performClick();
        assertEquals(activity.getString(R.string.wklogin_pwd_changed), awaitToast());
        assertEquals("", binding.newPwdEt.getText().toString() + binding.newPwd2Et.getText() + binding.loginPwdEt.getText());
        assertTrue(login("secret-22").getSuccess());
    }
}
