/*
 * Handles the MFA SDK's reply to a password login. On success it takes the session's access token
 * and posts it, with device details and the caller's optional zone, phone, name and invite code,
 * to the login-with-token endpoint, routing the response through a CallbackDispatcher that wraps
 * the AuthListener. On failure it reports a readable message to the listener, but first repeats
 * the whole login once for a few challenge errors. The repeat is made with retry set to true, so a
 * second failure goes straight to the listener.
 */
package auth;

import app.dispatch.LoginModel;
import app.dispatch.LoginService;
import app.popup.ListUtils;
import app.util.MiscUtils;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.base.WKBaseModel;
import com.chat.base.common.CallbackDispatcher;
import com.chat.base.config.ChatConfig;
import com.telraren.sdk.AuthResult;
import com.telraren.sdk.Callback;
import com.telraren.sdk.MfaError;
import com.telraren.sdk.Session;
import com.xiaomi.push.LogUploader;

import appcontext.AppContextHolder;

public final class LoginCallback implements Callback {
    /**
     * Used only to call login again on a retry.
     */
    public final AuthManager authManager;
    public final String zone;
    public final String phone;
    public final String name;
    public final String inviteCode;
    public final AuthListener callback;
    /**
     * True when this callback belongs to the repeated attempt, which blocks any further retry.
     */
    public final boolean retry;
    /**
     * Password and authCode are kept only so a retry can resend them.
     */
    public final String password;
    public final String authCode;

    public LoginCallback(
            AuthManager authManager, String zone, String phone, String name, String inviteCode,
            AuthListener callback, boolean retry, String password, String authCode) {
        this.authManager = authManager;
        this.zone = zone;
        this.phone = phone;
        this.name = name;
        this.inviteCode = inviteCode;
        this.callback = callback;
        this.retry = retry;
        this.password = password;
        this.authCode = authCode;
    }

    @Override
    public void onError(MfaError error) {
        // Retry once when the challenge went stale or raced with a refresh
        if (!this.retry && error != null) {
            String code = error.getCode();
            // Only these three codes qualify; any other code, or a null error, falls through to
            // the listener.
            if ("E_CHALLENGE_EXPIRED".equals(code) || "E_CHALLENGE_USED".equals(code) || "E_REFRESH_RACE".equals(code)) {
                authManager.login(this.zone, this.phone, this.password, this.authCode, this.name, this.inviteCode, this.callback, true);
                return;
            }
        }
        // A null error also lands here, since only the retry branch checks for it.
        this.callback.onError(MiscUtils.getErrorMessage(error));
    }

    @Override
    public void onSuccess(Object data) {
        AuthResult response = (AuthResult) data;
        Session session = response.getSession();
        // Success needs both the success flag and a session; anything else is reported as a
        // failure below.
        if (response.getSuccess() && session != null) {
            String token = session.getAccessToken();
            WKBaseModel model = LoginModel.INSTANCE;
            // Wraps the listener so the server's reply reaches it through the dispatcher.
            CallbackDispatcher adapter = new CallbackDispatcher(this.callback, 24);
            JSONObject body = new JSONObject();
            JSONObject device = new JSONObject();
            device.put("device_id", ChatConfig.getDeviceId());
            String deviceName;
            // DEVICE_NAME in Settings.Global exists from API 25; older devices build a name from
            // manufacturer and model instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                deviceName = Settings.Global.getString(AppContextHolder.instance.getContext().getContentResolver(), Settings.Global.DEVICE_NAME);
            } else {
                String manufacturer = Build.MANUFACTURER;
                String deviceModel = Build.MODEL;
                // The case-sensitive prefix test avoids repeating the brand: with manufacturer
                // "Acme", model "Acme X1" is used alone, while model "X1" is prefixed to give
                // "Acme X1".
                deviceName = deviceModel.startsWith(manufacturer) ? ListUtils.capitalize(deviceModel) : ListUtils.capitalize(manufacturer) + " " + deviceModel;
            }
            device.put("device_name", deviceName);
            device.put("device_model", Build.MODEL);
            body.put("device", device);
            body.put("flag", Integer.valueOf(0));
            // Each optional field is sent only when non-empty, so the server sees a missing key
            // rather than an empty string.
            if (!TextUtils.isEmpty(this.zone)) {
                body.put("zone", this.zone);
            }
            if (!TextUtils.isEmpty(this.phone)) {
                body.put("phone", this.phone);
            }
            if (!TextUtils.isEmpty(this.name)) {
                body.put("name", this.name);
            }
            if (!TextUtils.isEmpty(this.inviteCode)) {
                body.put("invite_code", this.inviteCode);
            }
            // The access token is sent as a Bearer credential, and the LogUploader wrapping the
            // dispatcher takes the request's outcome.
            model.requestAndErrorBack(
                    WKBaseModel.createService(LoginService.class).loginWithToken("Bearer " + token, body),
                    new LogUploader(model, adapter, false));
            // Returning here keeps the success path from also reporting an error.
            return;
        }
        MfaError error = response.getError();
        // With no error object, a fixed Chinese text saying authentication did not finish and to
        // retry is sent instead.
        this.callback.onError(error == null ? "认证未完成，请重试" : MiscUtils.getErrorMessage(error));
    }
}
