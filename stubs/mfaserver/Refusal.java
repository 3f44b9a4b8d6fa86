// Stand-in for the MFA server's error replies: an HTTP status with a JSON body {code, message, reason}.
package mfaserver;

import org.json.JSONException;
import org.json.JSONObject;

final class Refusal extends Exception {
    final int status;
    final String code;
    final String reason;

    Refusal(int status, String code, String message) {
        this(status, code, message, null);
    }

    Refusal(int status, String code, String message, String reason) {
        super(message);
        this.status = status;
        this.code = code;
        this.reason = reason;
    }

    JSONObject json() throws JSONException {
        JSONObject body = new JSONObject().put("code", code).put("message", getMessage()).put("retriable", false);
        return reason == null ? body : body.put("reason", reason);
    }
}
