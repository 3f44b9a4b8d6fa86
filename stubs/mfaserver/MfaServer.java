// Stand-in for the MFA sign-in server: the endpoints MfaRuntime calls, over TLS on 127.0.0.1, state in memory.
package mfaserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLContext;

/**
 * Serves TLS with the JVM's default key store (javax.net.ssl.keyStore). Accounts are keyed by
 * identifier and hold subject id, password and auth code; challenges, authentication events and
 * OTPs are single-use.
 */
public final class MfaServer {
    private final HttpsServer server;
    private final int[] protocolVersions;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> accounts = new HashMap<>();
    private final Map<String, String[]> challenges = new HashMap<>();
    private final Map<String, String> events = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** identifier -> the SMS code last sent to it (the user reads it from the SMS). */
    public final Map<String, String> otps = new HashMap<>();

    /** Starts on a free port of 127.0.0.1; capabilities report the given protocol versions. */
    public MfaServer(int... protocolVersions) throws IOException, NoSuchAlgorithmException {
        this.protocolVersions = protocolVersions;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String text;
        try {
            try {
                text = route(ex).toString();
            } catch (Refusal r) {
                status = r.status;
                text = r.json().toString();
            }
        } catch (JSONException e) {
            status = 400;
            text = "{\"code\":\"E_PARAM\",\"message\":\"请求体不是 JSON\"}";
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JSONObject route(HttpExchange ex) throws IOException, JSONException, Refusal {
        JSONObject in = "POST".equals(ex.getRequestMethod()) ? new JSONObject(read(ex.getRequestBody())) : new JSONObject();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
        String holder = tokens.get(token);
        String path = ex.getRequestURI().getPath();
        if ((path.startsWith("/v1/credential/") || path.equals("/v1/revoke") || path.equals("/v1/introspect")) && holder == null) {
            throw new Refusal(401, "E_UNAUTHORIZED", "会话无效");
        }
        switch (path) {
            case "/healthz":
                return new JSONObject().put("code", "OK");
            case "/v1/capabilities":
                return capabilities();
            case "/v1/register":
                return register(in);
            case "/v1/otp/request": {
                String code = digits(6);
                otps.put(in.optString("identifier"), code);
                // The code is only printed to standard output and kept in otps in this stub, with
                // no SMS sent, although the reply still reports it as sent.
                System.out.println("MfaServer: OTP for " + in.optString("identifier") + ": " + code);
                return new JSONObject().put("sent", true).put("ttl_seconds", 300);
            }
            case "/v1/challenge":
                return challenge(in);
            case "/v1/verify":
                return verify(in);
            case "/v1/token": {
                String identifier = events.remove(in.optString("authn_event_id"));
                if (identifier == null) throw new Refusal(400, "E_INVALID_GRANT", "认证事件无效");
                String issued = UUID.randomUUID().toString();
                tokens.put(issued, identifier);
                return new JSONObject().put("subject_id", accounts.get(identifier)[0]).put("access_token", issued)
                        .put("refresh_token", UUID.randomUUID().toString()).put("expires_in", 900).put("aal", 1);
            }
            case "/v1/credential/authcode": {
                String[] account = checkedAccount(holder, in.optString("password", ""));
                account[2] = digits(8);
                return new JSONObject().put("auth_code", account[2]).put("expires_in", 0)
                        .put("sessions_revoked", revokeSessions(holder, token));
            }
            case "/v1/credential/password": {
                String next = in.optString("new_password", "");
                if (next.isEmpty()) throw new Refusal(400, "E_PARAM", "新口令不能为空");
                checkedAccount(holder, in.optString("password", ""))[1] = next;
                revokeSessions(holder, null);
                return new JSONObject().put("changed", true).put("reauth_required", true);
            }
            case "/v1/introspect":
                // The app server asks whose session an access token is.
                return new JSONObject().put("active", true).put("identifier", holder);
            case "/v1/revoke": {
                int revoked = "THIS_DEVICE".equals(in.optString("scope"))
                        ? (tokens.remove(token) != null ? 1 : 0) : revokeSessions(holder, null);
                return new JSONObject().put("revoked", revoked);
            }
            default:
                throw new Refusal(404, "E_NOT_FOUND", "未知接口: " + path);
        }
    }

    private JSONObject capabilities() throws JSONException {
        JSONArray versions = new JSONArray();
        for (int v : protocolVersions) versions.put(v);
        JSONArray factors = new JSONArray();
        for (String id : new String[]{"password", "auth_code", "sms_code"}) {
            factors.put(new JSONObject().put("id", id).put("enabled", true).put("implemented", true).put("aal", 1));
        }
        return new JSONObject().put("protocol_versions", versions).put("min_sdk_version", "1.0.0").put("policy_version", 1)
                .put("factors", factors).put("scenes", new JSONArray().put("login").put("register"));
    }

    private JSONObject register(JSONObject in) throws JSONException, Refusal {
        String identifier = in.optString("identifier", "");
        String password = in.optString("password", "");
        if (identifier.isEmpty() || password.isEmpty()) throw new Refusal(400, "E_PARAM", "账号和口令不能为空");
        if (accounts.containsKey(identifier)) throw new Refusal(409, "E_CONFLICT", "账号已注册");
        if (in.has("code") && !in.optString("code").equals(otps.remove(identifier))) {
            throw new Refusal(400, "E_PARAM", "验证码错误");
        }
        String[] account = {"sub_" + UUID.randomUUID().toString().replace("-", ""), password, digits(8)};
        accounts.put(identifier, account);
        return new JSONObject().put("subject_id", account[0]).put("auth_code", account[2]);
    }

    /** A challenge asks for the requested factors, or the password when none is named. */
    private JSONObject challenge(JSONObject in) throws JSONException, Refusal {
        String identifier = in.optString("identifier", "");
        if (!accounts.containsKey(identifier)) {
            throw new Refusal(404, "E_NOT_FOUND", "账号未注册", "SUBJECT_REQUIRED");
        }
        JSONArray requested = in.optJSONArray("factors");
        if (requested == null || requested.length() == 0) requested = new JSONArray().put("password");
        JSONArray factors = new JSONArray();
        String[] entry = new String[requested.length() + 1];
        entry[0] = identifier;
        for (int i = 0; i < requested.length(); i++) {
            entry[i + 1] = requested.optString(i);
            factors.put(new JSONObject().put("id", entry[i + 1]));
        }
        String id = "ch_" + UUID.randomUUID();
        challenges.put(id, entry);
        return new JSONObject().put("challenge_id", id).put("nonce", digits(16)).put("scene", in.optString("scene"))
                .put("ttl_seconds", 120).put("factors", factors).put("target_aal", 1);
    }

    /** Each challenged factor needs a proof matching the account (password, auth code, or an OTP). */
    private JSONObject verify(JSONObject in) throws JSONException, Refusal {
        String[] entry = challenges.remove(in.optString("challenge_id"));
        if (entry == null) throw new Refusal(400, "E_CHALLENGE_EXPIRED", "挑战已失效");
        String[] account = accounts.get(entry[0]);
        Map<String, String> proofs = new HashMap<>();
        JSONArray arr = in.optJSONArray("proofs");
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JSONObject p = arr.optJSONObject(i);
            if (p != null) proofs.put(p.optString("factor_id"), p.optString("payload"));
        }
        JSONArray amr = new JSONArray();
        for (int i = 1; i < entry.length; i++) {
            String given = proofs.get(entry[i]);
            String expected;
            switch (entry[i]) {
                case "password": expected = account[1]; break;
                case "auth_code": expected = account[2]; break;
                case "sms_code": expected = otps.remove(entry[0]); break;
                default: expected = null;
            }
            if (given == null || !given.equals(expected)) {
                return new JSONObject().put("result", "DENY").put("deny_reason", "CREDENTIAL_INVALID").put("amr", new JSONArray());
            }
            amr.put(entry[i]);
        }
        String event = "ev_" + UUID.randomUUID();
        events.put(event, entry[0]);
        return new JSONObject().put("result", "PASS").put("authn_event_id", event).put("amr", amr);
    }

    /** The holder's account, once a given password matches it. */
    private String[] checkedAccount(String identifier, String password) throws Refusal {
        String[] account = accounts.get(identifier);
        if (!password.isEmpty() && !password.equals(account[1])) throw new Refusal(403, "E_FORBIDDEN", "口令错误");
        return account;
    }

    /** Revokes the identifier's sessions except keep (may be null); returns how many. */
    private int revokeSessions(String identifier, String keep) {
        int n = 0;
        for (Iterator<Map.Entry<String, String>> it = tokens.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            if (e.getValue().equals(identifier) && !e.getKey().equals(keep)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return text.isEmpty() ? "{}" : text;
    }
}
