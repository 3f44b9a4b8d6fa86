/*
 * Singleton that sets up the MFA SDK once and starts password logins through it. init claims a
 * one-shot flag, reads the server URL and client id from system properties, makes sure a
 * process-wide device id exists, and starts asynchronous SDK init. isReady and getErrorMessage
 * read initResult, which init itself sets only on a configuration error. login builds a password
 * request for a formatted phone subject and hands the reply to LoginCallback, which may call login
 * again once.
 */
package auth;

import app.util.MiscUtils;
import app.util.PhoneUtils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.canhub.cropper.CallbackAdapter;
import com.telraren.sdk.AuthRequest;
import com.telraren.sdk.InitResult;
import com.telraren.sdk.MFA;
import com.telraren.sdk.MfaConfig;
import com.telraren.sdk.MfaError;
import com.test.demo2.TSApplication;

import device.DeviceIdHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class AuthManager {
    public static final AuthManager INSTANCE = new AuthManager();

    /**
     * Set when init claims the work; reset only on the configuration-error path.
     */
    public volatile boolean initialized;
    public volatile InitResult initResult;

    public final void init(TSApplication application) {
        // The unlocked test skips the monitor on repeat calls, and the same test under the lock
        // stops two racing callers from both going on.
        if (this.initialized || this.initResult != null) {
            return;
        }
        synchronized (this) {
            if (this.initialized || this.initResult != null) {
                return;
            }
            // Claiming the flag inside the lock and doing the slow work outside it keeps other
            // callers from waiting on setup.
            this.initialized = true;
        }

        Context appContext = application.getApplicationContext();
        // Settings JB_MFA_URL and JB_MFA_CLIENT_ID point the app at its MFA server.
        String url = System.getProperty("JB_MFA_URL", "https://mfa.example");
        String clientId = System.getProperty("JB_MFA_CLIENT_ID", "YOUR_CLIENT_ID");
        // Both defaults are non-empty, so this branch runs only when a property is set to an empty
        // string.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(clientId)) {
            // Storing a failed result makes isReady false and getErrorMessage show this error;
            // since initResult is now non-null, later init calls still return early even though
            // initialized is reset.
            this.initResult = new InitResult(
                    false, "", "", false,
                    new MfaError("E_PARAM", "未配置认证系统（JB_MFA_URL / JB_MFA_CLIENT_ID）",
                            0, false, 0L, Collections.emptyMap()));
            this.initialized = false;
            return;
        }

        HashMap<String, String> deviceInfo = new HashMap<>();
        String deviceId = DeviceIdHolder.deviceId;
        // The lock is taken only while no id is cached, as in init.
        if (TextUtils.isEmpty(deviceId)) {
            synchronized (DeviceIdHolder.class) {
                if (DeviceIdHolder.deviceId == null) {
                    String androidId = null;
                    try {
                        // Any failure reading ANDROID_ID is swallowed and falls through to the
                        // random id.
                        androidId = Settings.Secure.getString(appContext.getApplicationContext()
                                .getContentResolver(), Settings.Secure.ANDROID_ID);
                    } catch (Exception ignored) {
                    }
                    // Fall back to a random id when ANDROID_ID is missing or the known shared value
                    DeviceIdHolder.deviceId = "and_" + (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)
                            ? UUID.randomUUID().toString().replace("-", "") : androidId);
                }
                // Read again inside the lock so a thread that lost the race uses the id the winner
                // stored.
                deviceId = DeviceIdHolder.deviceId;
            }
        }
        deviceInfo.put("device.id", deviceId);

        // The result arrives later via the CallbackAdapter callback, so isReady stays false until then.
        MfaConfig config = new MfaConfig(url, clientId, null, "zh-CN", true, 10000, deviceInfo);
        MFA.initAsync(appContext, config, new CallbackAdapter(this, 23));
    }

    /**
     * Formats zone and phone into one subject and authenticates with the password method only.
     * authCode is trimmed and sent only when it has non-blank text, e.g. " 1234 " is sent as
     * "1234" and "  " is left out.
     */
    public final void login(String zone, String phone, String password, String authCode,
                            String name, String inviteCode, AuthListener callback, boolean retry) {
        String subject = PhoneUtils.formatPhone(zone, phone);
        List<String> methods = Collections.singletonList("password");
        HashMap<String, String> secrets = new HashMap<>();
        secrets.put("password", password);
        if (authCode != null && !authCode.trim().isEmpty()) {
            secrets.put("auth_code", authCode.trim());
        }
        AuthRequest request = new AuthRequest(
                "login", subject, "phone", methods,
                0, Collections.emptyMap(), secrets, null);
        // Every argument goes into LoginCallback so a retry can rebuild the same request.
        MFA.authenticate(request, new LoginCallback(this, zone, phone, name, inviteCode, callback, retry, password, authCode));
    }


    /**
     * Prefers the init error's message; while init is pending, or after a result without an error,
     * returns a fixed Chinese text saying the auth service is preparing and to retry later.
     */
    public final String getErrorMessage() {
        InitResult result = this.initResult;
        if (result != null && result.getError() != null) {
            return MiscUtils.getErrorMessage(result.getError());
        }
        return "认证服务正在准备，请稍后重试";
    }

    /**
     * True only once an InitResult reporting ok is stored; false while init is pending or after a
     * configuration error.
     */
    public final boolean isReady() {
        InitResult result = this.initResult;
        return result != null && result.getOk();
    }
}
