/*
 * Drives the MFA facade end to end against a local MfaServer over TLS, under Robolectric. Each
 * test creates a server and runs MFA calls through call(), which passes a new Outcome as the
 * callback and then pumps the main looper until that callback fires. The server field is shared by
 * the tests and the After hook, which stops whichever server is current. A test that replaces the
 * server must therefore stop the old one itself. Password and credential tests first register the
 * fixed phone through startAndRegister and then log in, because they need an account and a
 * session.
 */
package com.telraren.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;

import mfaserver.MfaServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The MFA facade against the stand-in server over TLS (trusted through javax.net.ssl.trustStore). */
@RunWith(RobolectricTestRunner.class)
public class MfaTest {
    private static final String PHONE = "0086 13800000000";
    /**
     * Each test assigns this, either directly or through startAndRegister, because stop() calls it
     * unconditionally.
     */
    private MfaServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void initChecksTheServersProtocol() throws Exception {
        // When the server is built with 1 and 2, init succeeds. The second server, built with 2
        // alone, gives a result with ok false and the E_INCOMPATIBLE code, not a call to onError.
        server = new MfaServer(1, 2);
        InitResult ok = (InitResult) call(cb -> MFA.initAsync(RuntimeEnvironment.getApplication(), config(), cb)).result;
        assertTrue(ok.getOk());
        // Stopped here because the field is about to be overwritten, and the After hook only stops
        // the last server.
        server.stop();

        server = new MfaServer(2);
        InitResult bad = (InitResult) call(cb -> MFA.initAsync(RuntimeEnvironment.getApplication(), config(), cb)).result;
        assertFalse(bad.getOk());
        assertEquals("E_INCOMPATIBLE", bad.getError().getCode());
    }

    @Test
    public void registerThenLoginWithThePassword() throws Exception {
        startAndRegister();
        // A wrong password comes back as a result with success false and an E_FORBIDDEN error, not
        // through onError.
        AuthResult denied = login("wrong-password");
        assertFalse(denied.getSuccess());
        assertEquals("E_FORBIDDEN", denied.getError().getCode());

        AuthResult ok = login("secret-1");
        assertTrue(ok.getSuccess());
        assertFalse(ok.getSession().getAccessToken().isEmpty());
    }

    @Test
    public void credentialChangesNeedASession() throws Exception {
        String authCode = startAndRegister();
        // No login has happened yet, so both changes go to onError with E_UNAUTHORIZED. The null
        // current password plays no part in that outcome.
        assertEquals("E_UNAUTHORIZED", call(cb -> MFA.rotateAuthCode(cb, null)).error.getCode());
        assertEquals("E_UNAUTHORIZED", call(cb -> MFA.changePassword("secret-2", cb, null)).error.getCode());

        login("secret-1");
        // Once a session exists, the current password is checked, and a wrong one gives
        // E_FORBIDDEN.
        assertEquals("E_FORBIDDEN", call(cb -> MFA.rotateAuthCode(cb, "wrong-password")).error.getCode());
        AuthCodeRotateResult rotated = (AuthCodeRotateResult) call(cb -> MFA.rotateAuthCode(cb, "secret-1")).result;
        assertNotEquals(authCode, rotated.getAuthCode());
        // Besides succeeding, the password change reports that re-authentication is required.
        ChangePasswordResult changed = (ChangePasswordResult) call(cb -> MFA.changePassword("secret-2", cb, "secret-1")).result;
        assertTrue(changed.getReauthRequired());
        // The server revoked the session, so the SDK dropped it.
        assertEquals("E_UNAUTHORIZED", call(cb -> MFA.rotateAuthCode(cb, null)).error.getCode());
        // The new password works for a fresh login after the session was dropped.
        assertTrue(login("secret-2").getSuccess());
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        startAndRegister();
        login("secret-1");
        Outcome out = new Outcome();
        // runLogout runs on a separate thread that is joined. Its callback must still arrive on
        // the main looper, which out.await() pumps.
        Thread logout = new Thread(() -> MFA.runLogout(out));
        logout.start();
        logout.join();
        out.await();
        assertEquals("E_UNAUTHORIZED", call(cb -> MFA.rotateAuthCode(cb, null)).error.getCode());
    }

    private String startAndRegister() throws Exception {
        server = new MfaServer(1);
        assertTrue(((InitResult) call(cb -> MFA.initAsync(RuntimeEnvironment.getApplication(), config(), cb)).result).getOk());
        RegisterRequest request = new RegisterRequest(PHONE, "phone", "secret-1", "zh-CN", null);
        return ((RegisterResult) call(cb -> MFA.register(request, cb)).result).getAuthCode();
    }

    /**
     * Builds a login that uses only the password factor. The answer is read from result, so an
     * answer that came through onError would show up here as null.
     */
    private AuthResult login(String password) {
        AuthRequest request = new AuthRequest("login", PHONE, "phone", Collections.singletonList("password"), 0,
                Collections.emptyMap(), Collections.singletonMap("password", password), null);
        return (AuthResult) call(cb -> MFA.authenticate(request, cb)).result;
    }

    private MfaConfig config() {
        return new MfaConfig(server.url(), "client", null, "zh-CN", true, 5000, Collections.emptyMap());
    }

    /**
     * Starts an async call with a new Outcome as its callback, then blocks until the callback
     * fires while pumping the main looper.
     */
    private static Outcome call(Consumer<Outcome> start) {
        Outcome out = new Outcome();
        start.accept(out);
        return out.await();
    }

    /** Records what reached the callback, and that it came on the main thread. */
    private static final class Outcome implements Callback<Object> {
        /**
         * Set last in each callback, after result or error, so a true value means the payload is
         * already in place.
         */
        volatile boolean done;
        Object result;
        MfaError error;

        @Override
        public void onSuccess(Object result) {
            // Fails the test if the SDK delivered the callback off the main thread.
            assertTrue(Looper.getMainLooper().isCurrentThread());
            this.result = result;
            done = true;
        }

        @Override
        public void onError(MfaError error) {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            this.error = error;
            done = true;
        }

        Outcome await() {
            // Deadline of 20 seconds. Each pass idles the main looper so posted callbacks can run,
            // then parks for 1 ms to give background work time.
            long end = System.currentTimeMillis() + 20000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                LockSupport.parkNanos(1_000_000);
            }
            assertTrue("no callback", done);
            // At least one of error and result must have been set.
            assertNotNull(error == null ? result : error);
            return this;
        }
    }
}
