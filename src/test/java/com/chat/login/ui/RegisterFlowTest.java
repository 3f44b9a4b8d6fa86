package com.chat.login.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import appcontext.AppContextHolder;
import appserver.AppServer;

import cn.txjdsk.tongxin.R;

import com.chat.base.config.ApiConfig;
import com.telraren.sdk.Callback;
import com.telraren.sdk.MFA;
import com.telraren.sdk.MfaConfig;
import com.telraren.sdk.MfaError;

import java.util.Collections;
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
 * Registration through the MFA server (the g0_2 register callback): a new account is shown its
 * auth code once, and acknowledging it logs in; an existing account logs in straight away.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest {
    private MfaServer mfa;
    private AppServer app;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        mfa = new MfaServer(1);
        app = new AppServer().start();
        ApiConfig.setBaseUrl(app.apiUrl(), app.apiUrl());
        boolean[] ready = new boolean[1];
        MFA.initAsync(RuntimeEnvironment.getApplication(), new MfaConfig(mfa.url(), "client", null, "zh-CN", true,
                5000, Collections.emptyMap()), new Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                ready[0] = true;
            }

            @Override
            public void onError(MfaError error) {
                throw new AssertionError(error.getCode());
            }
        });
        waitFor(() -> ready[0]);
    }

    @After
    public void tearDown() {
        mfa.stop();
        app.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out; toast " + ShadowToast.getTextOfLatestToast() + ", dialog " + ShadowDialog.getLatestDialog(),
                    System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static WKRegisterActivity register(String phone, String password) {
        WKRegisterActivity activity = Robolectric.buildActivity(WKRegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phoneEt)).setText(phone);
        ((EditText) activity.findViewById(R.id.pwdEt)).setText(password);
        activity.findViewById(R.id.registerBtn).performClick();
        return activity;
    }

    @Test
    public void aNewAccountSeesItsAuthCodeThenLogsInAndAnExistingOneLogsInAtOnce() throws Exception {
        ShadowDialog.reset();
        ShadowToast.reset();
        register("13800000001", "secret-1");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The MFA login with the password and code succeeds and its session reaches the app
        // server, which refuses it only because this stand-in was not told of the session.
        waitFor(() -> "mfa token invalid".equals(ShadowToast.getTextOfLatestToast()));

        ShadowDialog.reset();
        ShadowToast.reset();
        register("13800000001", "secret-1");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().equals("mfa token invalid"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
