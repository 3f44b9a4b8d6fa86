// Stand-in for the app's HTTP API server: an in-memory replacement on 127.0.0.1 for the endpoints the app calls.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Serves /v1/... from its own state. Users log in with an MFA access token, which it checks at the
 * MFA server (mfaUrl, by default the JB_MFA_URL property) against the phone and zone the login
 * names, and get an app token that later calls send in the "token" header. Groups keep
 * members, managers, owner, mute state and per-member settings; channels, app config, versions,
 * modules, the service center, third-party apps and the IM address are data that the calls read
 * and change.
 * start() binds a free port; apiUrl() is the base URL to give the app.
 */
public final class AppServer {
    private final Gson gson = new Gson();
    private HttpServer server;

    /** The MFA server's base URL, where login tokens are checked. */
    public String mfaUrl = System.getProperty("JB_MFA_URL");
    /** uid -> user (uid, name, phone, zone, token). */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** "id/type" -> channel as channels/{id}/{type} returns it. */
    public final Map<String, JsonObject> channels = new HashMap<>();
    /** "id/type" -> uids online in that channel. */
    public final Map<String, List<String>> online = new HashMap<>();
    /** group no -> group (group_no, name, owner, forbidden, notice, members[], managers[], settings{}). */
    public final Map<String, JsonObject> groups = new LinkedHashMap<>();
    public final JsonObject appConfig = new JsonObject();
    /** Android releases, oldest first: app_version, update_desc, download_url, is_force. */
    public final List<JsonObject> versions = new ArrayList<>();
    public final JsonArray modules = new JsonArray();
    public final JsonObject serviceCenter = new JsonObject();
    /** Forbidden-time choices: key (minutes) and text. */
    public final JsonArray forbiddenTimes = new JsonArray();
    public String imAddress = "127.0.0.1:5100";
    /** app_id -> third-party app (app_id, app_name, app_logo). */
    public final Map<String, JsonObject> apps = new HashMap<>();
    /** authcode -> "app_id/uid" it was issued to. */
    public final Map<String, String> authCodes = new HashMap<>();
    /** uuid -> a web or PC client's login session (device "web" or "pc"; uid once a user confirmed it). */
    public final Map<String, JsonObject> clientLogins = new HashMap<>();
    /** uid -> the push token that user's device registered last (device_token, app_id, extra). */
    public final Map<String, JsonObject> deviceTokens = new HashMap<>();
    /** uid -> the friend requests sent to that user (to_uid, remark, vercode, from_uid). */
    public final Map<String, List<JsonObject>> friendApplies = new HashMap<>();
    /** uid -> the phone contacts that user uploaded last (name, phone, zone). */
    public final Map<String, JsonArray> mailLists = new HashMap<>();
    /** uid -> the remarks that user set: friend uid -> remark. */
    public final Map<String, JsonObject> remarks = new HashMap<>();
    /** uid -> that user's friends' uids (their channels come to that user with follow 1). */
    public final Map<String, List<String>> friends = new HashMap<>();
    /** uid -> the favourites that user stored (type, unique_key, author_uid, author_name, payload). */
    public final Map<String, List<JsonObject>> favorites = new HashMap<>();
    /** uid -> that user's last message backup. */
    public final Map<String, JsonArray> backups = new HashMap<>();
    /** uid -> the offline command messages for that user, as message/sync returns them (message_seq, payload{type 99, cmd, param}). */
    public final Map<String, List<JsonObject>> cmds = new HashMap<>();
    /** uid -> that user's reminders, as message/reminder/sync returns them. */
    public final Map<String, JsonArray> reminders = new HashMap<>();
    /** device_id -> the numeric id user/device gives it. */
    public final Map<String, Integer> devices = new HashMap<>();
    /** The prohibited words: id each. */
    public final JsonArray prohibitWords = new JsonArray();
    /**
     * Messages search/global looks in, and the conversation and history syncs answer from (the IM server hands
     * each one it takes to storeMessage): message_seq,
     * channel{channel_id, channel_type}, payload{type, content}; for the syncs also message_id,
     * client_msg_no, from_uid and timestamp, in the order of their seq.
     */
    public final List<JsonObject> messages = new ArrayList<>();
    /** "type/path" -> the bytes of the file uploaded there, served back at file/preview/type/path. */
    public final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    /** "users/{uid}" or "groups/{no}" -> the avatar uploaded there; one without is served DEFAULT_AVATAR. */
    public final Map<String, byte[]> avatars = new java.util.concurrent.ConcurrentHashMap<>();
    /** A plain grey 8x8 PNG. */
    static final byte[] DEFAULT_AVATAR = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mPYiwMwDC0JAGMBjcFt7tvOAAAAAElFTkSuQmCC");
    /** robot uid -> robot (robot_id, username, version, status, gifs[]: path in files, tag, width, height). */
    public final Map<String, JsonObject> robots = new LinkedHashMap<>();

    public AppServer() {
        appConfig.addProperty("version", 1);
        appConfig.addProperty("web_url", "");
        int[] minutes = {60, 1440, 10080};
        String[] texts = {"1 hour", "1 day", "7 days"};
        for (int i = 0; i < minutes.length; i++) {
            JsonObject time = new JsonObject();
            time.addProperty("key", minutes[i]);
            time.addProperty("text", texts[i]);
            forbiddenTimes.add(time);
        }
        addRobot("gifbot", "gif", "GIF", "cat", "cat", "dog");
    }

    /** A robot user (its channel a robot's, everyone's contact) whose GIFs, one per tag, are one-colour images in files. */
    public void addRobot(String uid, String username, String name, String... tags) {
        JsonObject robot = JsonParser.parseString("{robot_id:'" + uid + "',username:'" + username + "',version:1,status:1,gifs:[]}").getAsJsonObject();
        for (int i = 0; i < tags.length; i++) {
            String path = "robot/" + uid + "/" + i + ".gif";
            // A 1x1 GIF of one colour.
            files.put(path, new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) (40 * i), 90, (byte) 200, 0, 0, 0,
                    0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B});
            robot.getAsJsonArray("gifs").add(JsonParser.parseString("{path:'" + path + "',tag:'" + tags[i] + "',width:1,height:1}"));
        }
        robots.put(uid, robot);
        channels.put(uid + "/1", JsonParser.parseString("{name:'" + name + "',robot:1,follow:1}").getAsJsonObject());
    }

    /** Starts a server by hand: java -cp target/classes:... appserver.AppServer [port]. */
    public static void main(String[] args) throws IOException {
        AppServer app = new AppServer();
        app.port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println(app.start().apiUrl());
    }

    private int port;

    public AppServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/", this::handle);
        server.createContext("/v1/file/preview/", this::file);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
    }

    /** The group's member uids, none for a group it does not know. */
    public List<String> groupMembers(String groupNo) {
        List<String> uids = new ArrayList<>();
        JsonObject group = groups.get(groupNo);
        if (group != null) {
            for (JsonElement m : group.getAsJsonArray("members")) uids.add(m.getAsString());
        }
        return uids;
    }

    /** Keeps a message the IM server took: its channel as the sender named it (each side's view comes from from_uid), the payload. */
    public void storeMessage(String messageId, int seq, String clientMsgNo, String from, String channelId, int channelType, long timestamp,
                             String payload) {
        JsonObject m = new JsonObject();
        m.addProperty("message_id", messageId);
        m.addProperty("message_seq", seq);
        m.addProperty("client_msg_no", clientMsgNo);
        m.addProperty("from_uid", from);
        m.addProperty("timestamp", timestamp);
        JsonObject channel = new JsonObject();
        channel.addProperty("channel_id", channelId);
        channel.addProperty("channel_type", channelType);
        m.add("channel", channel);
        m.add("payload", JsonParser.parseString(payload));
        synchronized (messages) {
            messages.add(m);
        }
    }

    public JsonObject addGroup(String groupNo, String name, String owner, String... members) {
        JsonObject group = new JsonObject();
        group.addProperty("group_no", groupNo);
        group.addProperty("name", name);
        group.addProperty("owner", owner);
        group.addProperty("forbidden", 0);
        JsonArray list = new JsonArray();
        list.add(owner);
        for (String m : members) list.add(m);
        group.add("members", list);
        group.add("managers", new JsonArray());
        group.add("settings", new JsonObject());
        groups.put(groupNo, group);
        return group;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            String[] path = ex.getRequestURI().getPath().substring("/v1/".length()).split("/");
            if (path.length == 3 && (path[0].equals("users") || path[0].equals("groups")) && path[2].equals("avatar")) {
                avatar(ex, path);
                return;
            }
            String method = ex.getRequestMethod();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            JsonElement body = readBody(ex);
            if (path[0].equals("user") && path.length > 1 && path[1].equals("login")) {
                reply = login(ex.getRequestHeaders().getFirst("Authorization"), body);
            } else if (path[0].equals("user") && path.length == 2 && path[1].equals("loginuuid")) {
                // A waiting web or PC client's session, and the code that client shows for a phone to scan.
                JsonObject session = new JsonObject();
                session.addProperty("uuid", UUID.randomUUID().toString());
                session.addProperty("device", query.getOrDefault("device", "web"));
                clientLogins.put(session.get("uuid").getAsString(), session);
                JsonObject code = session.deepCopy();
                code.addProperty("qrcode", session.get("device").getAsString() + "login:" + session.get("uuid").getAsString());
                reply = code;
            } else {
                JsonObject me = userOf(ex.getRequestHeaders().getFirst("token"));
                if (me == null) throw new ApiError(401, "token invalid");
                reply = route(method, path, query, body, me);
            }
        } catch (ApiError e) {
            status = e.status;
            JsonObject err = new JsonObject();
            err.addProperty("status", e.status);
            err.addProperty("msg", e.getMessage());
            reply = err;
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String method, String[] path, Map<String, String> query, JsonElement body, JsonObject me) {
        String uid = me.get("uid").getAsString();
        if (path[0].equals("user") && path.length == 2 && path[1].equals("logout")) {
            me.remove("token");
            return ok();
        }
        if (path[0].equals("user") && path.length == 2 && path[1].equals("current") && method.equals("PUT")) {
            JsonObject b = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            if (!b.has("name") || b.get("name").getAsString().trim().isEmpty()) throw new ApiError(400, "name required");
            me.addProperty("name", b.get("name").getAsString().trim());
            return ok();
        }
        if (path[0].equals("user") && path.length == 2 && path[1].equals("login_confirm") && method.equals("POST")) {
            JsonObject session = clientLogins.get(body.getAsJsonObject().get("uuid").getAsString());
            if (session == null) throw new ApiError(404, "login code expired");
            session.addProperty("uid", uid);
            return ok();
        }
        if (path[0].equals("user") && path.length == 2 && path[1].equals("device_token") && method.equals("POST")) {
            deviceTokens.put(uid, body.getAsJsonObject());
            return ok();
        }
        if (path[0].equals("user") && path.length == 2 && path[1].equals("qrcode")) {
            JsonObject qr = new JsonObject();
            qr.addProperty("data", "user:" + uid);
            qr.addProperty("des", "扫一扫上面的二维码，加我为好友");
            return qr;
        }
        if (path[0].equals("favorite") && path.length == 2 && path[1].equals("my") && method.equals("POST")) {
            favorites.computeIfAbsent(uid, k -> new ArrayList<>()).add(body.getAsJsonObject());
            return ok();
        }
        if (path[0].equals("apps") && path.length >= 2) {
            JsonObject app = apps.get(path[1]);
            if (app == null) throw new ApiError(404, "no app " + path[1]);
            if (path.length == 2) return app;
            String code = UUID.randomUUID().toString();
            authCodes.put(code, path[1] + "/" + uid);
            JsonObject auth = new JsonObject();
            auth.addProperty("authcode", code);
            return auth;
        }
        if (path[0].equals("file") && path.length == 2 && path[1].equals("upload")) {
            JsonObject upload = new JsonObject();
            upload.addProperty("url", apiUrl() + "file/preview/" + query.get("type") + query.get("path"));
            return upload;
        }
        if (path[0].equals("user") && path.length == 2 && path[1].equals("search")) return searchUser(query.get("keyword"));
        if (path[0].equals("robot") && path.length == 2 && path[1].equals("sync")) {
            // The asked robots whose version here is newer than the caller's.
            JsonArray changed = new JsonArray();
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject robot = robots.get(e.getAsJsonObject().get("robot_id").getAsString());
                if (robot != null && robot.get("version").getAsLong() > e.getAsJsonObject().get("version").getAsLong()) {
                    JsonObject copy = robot.deepCopy();
                    copy.remove("gifs");
                    changed.add(copy);
                }
            }
            return changed;
        }
        if (path[0].equals("robot") && path.length == 2 && path[1].equals("inline_query")) return inlineQuery(body.getAsJsonObject());
        if (path[0].equals("users") && path.length == 2) return publicUser(users.get(path[1]), path[1]);
        if (path[0].equals("users") && path.length == 3 && path[2].equals("im")) {
            JsonObject im = new JsonObject();
            im.addProperty("tcp_addr", imAddress);
            return im;
        }
        if (path[0].equals("channels") && path.length == 3) return channel(path[1], path[2], uid);
        if (path[0].equals("channel") && path.length == 2 && path[1].equals("state")) {
            JsonObject state = new JsonObject();
            List<String> on = online.get(query.get("channel_id") + "/" + query.get("channel_type"));
            state.addProperty("online_count", on == null ? 0 : on.size());
            return state;
        }
        if (path[0].equals("common") && path.length >= 2) {
            switch (path[1]) {
                case "appconfig":
                    return appConfig;
                case "appmodule":
                    return modules;
                case "servicecenter":
                    return serviceCenter;
                case "appversion":
                    return newerVersion(path.length > 3 ? path[3] : "");
                default:
                    break;
            }
        }
        if (path[0].equals("friend") && path.length == 2 && path[1].equals("apply") && method.equals("POST")) {
            JsonObject apply = body.getAsJsonObject();
            String to = apply.get("to_uid").getAsString();
            if (!users.containsKey(to)) throw new ApiError(404, "no user " + to);
            apply.addProperty("from_uid", uid);
            friendApplies.computeIfAbsent(to, k -> new ArrayList<>()).add(apply);
            return ok();
        }
        if (path[0].equals("user") && path.length == 2 && path[1].equals("maillist")) {
            if (method.equals("POST")) {
                mailLists.put(uid, body.getAsJsonArray());
                return ok();
            }
            return mailList(mailLists.getOrDefault(uid, new JsonArray()));
        }
        if (path[0].equals("friend") && path.length == 2 && path[1].equals("remark") && method.equals("PUT")) {
            JsonObject b = body.getAsJsonObject();
            remarks.computeIfAbsent(uid, k -> new JsonObject()).addProperty(b.get("uid").getAsString(), b.get("remark").getAsString());
            return ok();
        }
        if (path[0].equals("message") && path.length == 2 && path[1].equals("backup") && method.equals("POST")) {
            backups.put(uid, body.getAsJsonArray());
            return ok();
        }
        if (path[0].equals("group") && path.length == 2 && path[1].equals("forbidden_times")) return forbiddenTimes;
        if (path[0].equals("message") && path.length == 2 && path[1].equals("sync")) {
            JsonObject b = body.getAsJsonObject();
            JsonArray page = new JsonArray();
            for (JsonObject m : cmds.getOrDefault(uid, new ArrayList<>())) {
                if (m.get("message_seq").getAsInt() > b.get("max_message_seq").getAsInt() && page.size() < b.get("limit").getAsInt()) page.add(m);
            }
            return page;
        }
        if (path[0].equals("conversation") && path.length == 2 && path[1].equals("sync")) {
            // Each conversation of uid with its last message; unread counts the others' messages since uid's own last one.
            Map<String, JsonObject> conversations = new LinkedHashMap<>();
            synchronized (messages) {
                for (JsonObject m : messages) {
                    JsonObject seen = seenBy(uid, m);
                    if (seen == null) continue;
                    JsonObject c = conversations.computeIfAbsent(seen.get("channel_type") + "/" + seen.get("channel_id").getAsString(), k -> new JsonObject());
                    c.add("channel_id", seen.get("channel_id"));
                    c.add("channel_type", seen.get("channel_type"));
                    c.add("timestamp", seen.get("timestamp"));
                    c.addProperty("unread", seen.get("from_uid").getAsString().equals(uid) ? 0 : (c.has("unread") ? c.get("unread").getAsInt() : 0) + 1);
                    JsonArray recents = new JsonArray();
                    recents.add(seen);
                    c.add("recents", recents);
                }
            }
            JsonArray reply = new JsonArray();
            conversations.values().forEach(reply::add);
            return reply;
        }
        if (path[0].equals("message") && path.length == 3 && path[1].equals("channel") && path[2].equals("sync")) {
            JsonObject b = body.getAsJsonObject();
            List<JsonObject> older = new ArrayList<>();
            synchronized (messages) {
                for (JsonObject m : messages) {
                    JsonObject seen = seenBy(uid, m);
                    if (seen != null && seen.get("channel_id").equals(b.get("channel_id")) && seen.get("channel_type").getAsInt() == b.get("channel_type").getAsInt()
                            && seen.get("message_seq").getAsLong() < b.get("end_message_seq").getAsLong()) older.add(seen);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = Math.max(0, older.size() - b.get("limit").getAsInt()); i < older.size(); i++) page.add(older.get(i));
            return page;
        }
        if (path[0].equals("message") && path.length == 3 && path[1].equals("reminder")) return reminders.getOrDefault(uid, new JsonArray());
        if (path[0].equals("message") && path.length == 3 && path[1].equals("prohibit_words")) return prohibitWords;
        if (path[0].equals("user") && path.length == 2 && path[1].equals("device") && method.equals("POST")) {
            JsonObject device = new JsonObject();
            device.addProperty("id", devices.computeIfAbsent(body.getAsJsonObject().get("device_id").getAsString(), k -> devices.size() + 1));
            return device;
        }
        if (path[0].equals("search") && path.length == 2 && path[1].equals("global")) return search(body.getAsJsonObject(), uid);
        if (path[0].equals("groups") && path.length >= 3) return group(method, path, body, uid);
        if (path[0].equals("groups") && path.length == 2 && groups.containsKey(path[1])) return groups.get(path[1]);
        if (path[0].equals("group") && path.length == 2 && path[1].equals("my")) {
            JsonArray saved = new JsonArray();
            for (JsonObject g : groups.values()) {
                if (g.has("save") && g.get("save").getAsInt() == 1 && g.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(uid))) saved.add(g);
            }
            return saved;
        }
        throw new ApiError(404, "no such endpoint");
    }

    /**
     * One page (page from 1, limit a page) of uid's messages whose content holds keyword, limited to
     * the channel as uid sees it, the sender (from_uid) and the content types when the query names them;
     * each hit's channel is the one uid sees, with its name (channel_name).
     */
    private JsonObject search(JsonObject request, String uid) {
        String keyword = request.get("keyword").getAsString();
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> all;
        synchronized (messages) {
            all = new ArrayList<>(messages);
        }
        for (JsonObject m : all) {
            JsonObject channel = seenBy(uid, m);
            JsonObject payload = m.getAsJsonObject("payload");
            if (channel == null) continue;
            if (request.has("channel_id") && (!channel.get("channel_id").getAsString().equals(request.get("channel_id").getAsString())
                    || channel.get("channel_type").getAsInt() != request.get("channel_type").getAsInt())) continue;
            if (request.has("from_uid") && !request.get("from_uid").equals(m.get("from_uid"))) continue;
            if (request.has("content_type") && !request.getAsJsonArray("content_type").contains(payload.get("type"))) continue;
            if (keyword.isEmpty() || payload.has("content") && payload.get("content").getAsString().contains(keyword)) {
                // The hit carries its channel as uid sees it, named by the other user's or the group's name.
                JsonObject hit = m.deepCopy(), where = new JsonObject();
                String id = channel.get("channel_id").getAsString();
                JsonObject owner = channel.get("channel_type").getAsInt() == 1 ? users.get(id) : groups.get(id);
                where.addProperty("channel_id", id);
                where.add("channel_type", channel.get("channel_type"));
                where.addProperty("channel_name", owner != null && owner.has("name") ? owner.get("name").getAsString() : id);
                hit.add("channel", where);
                found.add(hit);
            }
        }
        int limit = request.get("limit").getAsInt();
        int from = Math.max(0, (request.get("page").getAsInt() - 1) * limit);
        JsonArray page = new JsonArray();
        for (int i = from; i < found.size() && i < from + limit; i++) page.add(found.get(i));
        JsonObject reply = new JsonObject();
        reply.add("messages", page);
        return reply;
    }

    /** m as uid sees it, its channel flat (a personal message's channel is the other user), or null when it is not uid's. */
    private JsonObject seenBy(String uid, JsonObject m) {
        JsonObject channel = m.getAsJsonObject("channel");
        String id = channel.get("channel_id").getAsString();
        String from = m.has("from_uid") ? m.get("from_uid").getAsString() : "";
        int type = channel.get("channel_type").getAsInt();
        if (type == 1 ? !uid.equals(from) && !uid.equals(id) : !groupMembers(id).contains(uid)) return null;
        JsonObject seen = m.deepCopy();
        seen.remove("channel");
        seen.addProperty("channel_id", type == 1 && uid.equals(id) ? from : id);
        seen.addProperty("channel_type", type);
        return seen;
    }

    private JsonObject login(String authorization, JsonElement body) {
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
        JsonObject b = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        String phone = b.has("phone") ? b.get("phone").getAsString() : "";
        String zone = b.has("zone") ? b.get("zone").getAsString().replaceFirst("^00", "+") : "";
        if (phone.isEmpty() || !(zone + phone).equals(mfaIdentifier(token))) throw new ApiError(401, "mfa token invalid");
        JsonObject user = null;
        for (JsonObject u : users.values()) {
            if (phone.equals(u.get("phone").getAsString())) user = u;
        }
        if (user == null) {
            user = new JsonObject();
            String uid = "u" + (users.size() + 1);
            user.addProperty("uid", uid);
            user.addProperty("phone", phone);
            user.addProperty("name", b.has("name") ? b.get("name").getAsString() : "");
            user.addProperty("zone", b.has("zone") ? b.get("zone").getAsString() : "");
            users.put(uid, user);
        }
        user.addProperty("token", UUID.randomUUID().toString());
        return user;
    }

    /** Whose session token is at the MFA server (its identifier, "+86..."), or null when it is not valid. */
    private String mfaIdentifier(String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(mfaUrl + "/v1/introspect").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            if (c.getResponseCode() != 200) return null;
            try (InputStream in = c.getInputStream()) {
                JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                return reply.get("active").getAsBoolean() ? reply.get("identifier").getAsString() : null;
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private JsonObject userOf(String token) {
        if (token == null) return null;
        for (JsonObject u : users.values()) {
            if (u.has("token") && token.equals(u.get("token").getAsString())) return u;
        }
        return null;
    }

    private JsonObject publicUser(JsonObject user, String uid) {
        if (user == null) throw new ApiError(404, "no user " + uid);
        JsonObject copy = user.deepCopy();
        copy.remove("token");
        return copy;
    }

    /** exist 1 with data (uid, name, vercode) for the user whose phone or uid is keyword, else exist 0. */
    private JsonObject searchUser(String keyword) {
        JsonObject reply = new JsonObject();
        reply.addProperty("exist", 0);
        for (Map.Entry<String, JsonObject> u : users.entrySet()) {
            JsonObject user = u.getValue();
            if (u.getKey().equals(keyword) || user.has("phone") && user.get("phone").getAsString().equals(keyword)) {
                JsonObject data = new JsonObject();
                data.addProperty("uid", u.getKey());
                data.addProperty("name", user.has("name") ? user.get("name").getAsString() : "");
                data.addProperty("vercode", "search:" + u.getKey());
                reply.addProperty("exist", 1);
                reply.add("data", data);
            }
        }
        // A robot is found by its uid too, under its channel's name.
        if (robots.containsKey(keyword)) {
            JsonObject data = new JsonObject();
            data.addProperty("uid", keyword);
            data.add("name", channels.get(keyword + "/1").get("name"));
            data.addProperty("vercode", "search:" + keyword);
            reply.addProperty("exist", 1);
            reply.add("data", data);
        }
        return reply;
    }

    /** The robot's GIFs whose tag holds the query, each at the URL where file/preview serves it. */
    private JsonObject inlineQuery(JsonObject request) {
        JsonObject robot = robots.get(request.get("robot_id").getAsString());
        if (robot == null) throw new ApiError(404, "no robot " + request.get("robot_id").getAsString());
        JsonArray results = new JsonArray();
        for (JsonElement g : robot.getAsJsonArray("gifs")) {
            JsonObject gif = g.getAsJsonObject().deepCopy();
            if (!gif.get("tag").getAsString().contains(request.get("query").getAsString().trim())) continue;
            gif.addProperty("url", apiUrl() + "file/preview/" + gif.remove("path").getAsString());
            results.add(gif);
        }
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        return reply;
    }

    /** The uploaded contacts, a registered one with its uid and vercode. */
    private JsonArray mailList(JsonArray contacts) {
        JsonArray reply = new JsonArray();
        for (JsonElement c : contacts) {
            JsonObject contact = c.getAsJsonObject().deepCopy();
            for (JsonObject user : users.values()) {
                if (user.has("phone") && user.get("phone").getAsString().equals(contact.get("phone").getAsString())) {
                    contact.addProperty("uid", user.get("uid").getAsString());
                    contact.addProperty("vercode", "maillist:" + user.get("uid").getAsString());
                }
            }
            reply.add(contact);
        }
        return reply;
    }

    private JsonObject channel(String id, String type, String uid) {
        JsonObject channel = channels.get(id + "/" + type);
        if (channel == null && type.equals("1") && users.containsKey(id)) {
            channel = new JsonObject();
            channel.addProperty("name", users.get(id).get("name").getAsString());
            // As the caller sees the user: a friend or not, and the caller's remark.
            channel.addProperty("follow", friends.getOrDefault(uid, new ArrayList<>()).contains(id) ? 1 : 0);
            if (remarks.containsKey(uid) && remarks.get(uid).has(id)) channel.add("remark", remarks.get(uid).get(id));
        }
        if (channel == null && type.equals("2") && groups.containsKey(id)) {
            channel = new JsonObject();
            channel.addProperty("name", groups.get(id).get("name").getAsString());
            channel.addProperty("forbidden", groups.get(id).get("forbidden").getAsInt());
            if (groups.get(id).has("notice")) channel.addProperty("notice", groups.get(id).get("notice").getAsString());
            // 1 while the caller may speak here: a member, and when all are muted, the owner or a manager; else 0.
            JsonObject group = groups.get(id);
            com.google.gson.JsonPrimitive me = new com.google.gson.JsonPrimitive(uid);
            boolean admin = group.get("owner").getAsString().equals(uid) || group.getAsJsonArray("managers").contains(me);
            channel.addProperty("status", group.getAsJsonArray("members").contains(me) && (group.get("forbidden").getAsInt() == 0 || admin) ? 1 : 0);
            JsonObject mine = group.getAsJsonObject("settings").getAsJsonObject(uid);
            for (String key : new String[]{"stick", "mute", "remark"}) if (mine != null && mine.has(key)) channel.add(key, mine.get(key));
        }
        if (channel == null) throw new ApiError(404, "no channel " + id);
        JsonObject copy = channel.deepCopy();
        if (!copy.has("status")) copy.addProperty("status", 1);
        JsonObject cid = new JsonObject();
        cid.addProperty("channel_id", id);
        cid.addProperty("channel_type", Integer.parseInt(type));
        copy.add("channel", cid);
        List<String> on = online.get(id + "/" + type);
        copy.addProperty("online", on != null && !on.isEmpty() ? 1 : 0);
        return copy;
    }

    /** The newest release when it is newer than the caller's version, else an empty object. */
    private JsonObject newerVersion(String current) {
        if (versions.isEmpty()) return new JsonObject();
        JsonObject newest = versions.get(versions.size() - 1);
        return compareVersions(newest.get("app_version").getAsString(), current) > 0 ? newest : new JsonObject();
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int m = i < x.length ? Integer.parseInt(x[i]) : 0, n = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (m != n) return Integer.compare(m, n);
        }
        return 0;
    }

    private Object group(String method, String[] path, JsonElement body, String uid) {
        JsonObject group = groups.get(path[1]);
        if (group == null) throw new ApiError(404, "no group " + path[1]);
        JsonArray members = group.getAsJsonArray("members");
        JsonArray managers = group.getAsJsonArray("managers");
        String owner = group.get("owner").getAsString();
        boolean admin = owner.equals(uid) || managers.contains(new com.google.gson.JsonPrimitive(uid));
        String what = path[2];
        if (what.equals("members") && method.equals("GET")) {
            if (!members.contains(new com.google.gson.JsonPrimitive(uid))) throw new ApiError(403, "not a member");
            JsonArray list = new JsonArray();
            for (JsonElement m : members) {
                JsonObject member = new JsonObject();
                String memberUid = m.getAsString();
                member.addProperty("uid", memberUid);
                member.addProperty("name", users.containsKey(memberUid) ? users.get(memberUid).get("name").getAsString() : memberUid);
                member.addProperty("role", memberUid.equals(owner) ? 1 : managers.contains(m) ? 2 : 0);
                // The end of the member's mute in seconds, 0 when not muted (or the mute is over).
                JsonObject set = group.getAsJsonObject("settings").getAsJsonObject(memberUid);
                long until = set != null && set.has("forbidden_expiration_time") ? set.get("forbidden_expiration_time").getAsLong() : 0;
                member.addProperty("forbidden_expiration_time", until > System.currentTimeMillis() / 1000 ? until : 0);
                list.add(member);
            }
            return list;
        }
        if (what.equals("qrcode")) {
            JsonObject qr = new JsonObject();
            qr.addProperty("qrcode", "group://" + path[1]);
            qr.addProperty("day", 7);
            qr.addProperty("expire", "7天内有效");
            return qr;
        }
        // The caller's own settings (remark, pinned, muted) need no rights.
        if (what.equals("setting") && body.getAsJsonObject().keySet().stream().allMatch(k -> k.equals("remark") || k.equals("stick") || k.equals("mute"))) {
            JsonObject settings = group.getAsJsonObject("settings");
            if (!settings.has(uid)) settings.add(uid, new JsonObject());
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) settings.getAsJsonObject(uid).add(e.getKey(), e.getValue());
            return ok();
        }
        if (!admin) throw new ApiError(403, "only the owner or a manager may do that");
        switch (what) {
            case "forbidden":
                group.addProperty("forbidden", Integer.parseInt(path[3]));
                return ok();
            case "member_setting": {
                JsonObject b = body.getAsJsonObject();
                String member = b.get("member_uid").getAsString();
                if (!members.contains(new com.google.gson.JsonPrimitive(member))) throw new ApiError(400, "not a member");
                JsonObject settings = group.getAsJsonObject("settings");
                if (!settings.has(member)) settings.add(member, new JsonObject());
                settings.getAsJsonObject(member).addProperty(String.valueOf(b.get("action").getAsInt()), b.get("key").getAsInt());
                // Action 1 mutes the member for key minutes (its end is kept, in seconds); action 0 lifts the mute.
                if (b.get("action").getAsInt() == 1) settings.getAsJsonObject(member).addProperty("forbidden_expiration_time", System.currentTimeMillis() / 1000 + 60L * b.get("key").getAsInt());
                else settings.getAsJsonObject(member).remove("forbidden_expiration_time");
                return ok();
            }
            case "setting":
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) group.add(e.getKey(), e.getValue());
                return ok();
            case "members":
                for (JsonElement m : body.getAsJsonArray()) {
                    if (m.getAsString().equals(owner)) throw new ApiError(400, "the owner cannot be removed");
                    members.remove(m);
                    managers.remove(m);
                }
                return ok();
            case "managers": {
                for (JsonElement m : body.getAsJsonArray()) {
                    if (method.equals("POST")) {
                        if (!members.contains(m)) throw new ApiError(400, "not a member");
                        if (!managers.contains(m)) managers.add(m);
                    } else {
                        managers.remove(m);
                    }
                }
                return ok();
            }
            default:
                break;
        }
        if (!owner.equals(uid)) throw new ApiError(403, "only the owner may do that");
        if (what.equals("transfer")) {
            if (!members.contains(new com.google.gson.JsonPrimitive(path[3]))) throw new ApiError(400, "not a member");
            group.addProperty("owner", path[3]);
            managers.remove(new com.google.gson.JsonPrimitive(path[3]));
            return ok();
        }
        if (what.equals("disband")) {
            groups.remove(path[1]);
            return ok();
        }
        throw new ApiError(404, "no such endpoint");
    }

    private JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("status", 200);
        r.addProperty("msg", "");
        return r;
    }

    /** A POST stores the multipart part "file" under the path; a GET gives back what is stored there. */
    private void file(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring("/v1/file/preview/".length());
        byte[] body = ex.getRequestBody().readAllBytes();
        if (ex.getRequestMethod().equals("POST")) {
            files.put(key, filePart(ex, body));
            body = gson.toJson(ok()).getBytes(StandardCharsets.UTF_8);
        } else {
            body = files.get(key);
        }
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (body != null) os.write(body);
        }
    }

    /** The bytes of a multipart body's part "file". */
    private static byte[] filePart(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String end = "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
        // One byte a char, so that the text's offsets are the body's.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf("name=\"file\"")) + 4;
        return java.util.Arrays.copyOfRange(body, start, text.indexOf(end, start));
    }

    /**
     * users/{uid}/avatar, groups/{no}/avatar: a GET (no token, as image loaders ask) gives the uploaded
     * image or the default; the user's own POST stores the part "file" and gives each other user the
     * command "userAvatarUpdate" (param uid) with the next message/sync.
     */
    private void avatar(HttpExchange ex, String[] path) throws IOException {
        String key = path[0] + "/" + path[1];
        byte[] body = ex.getRequestBody().readAllBytes();
        int status = 200;
        if (ex.getRequestMethod().equals("POST")) {
            JsonObject me = userOf(ex.getRequestHeaders().getFirst("token"));
            JsonObject reply = ok();
            if (me == null || !key.equals("users/" + me.get("uid").getAsString())) {
                status = 403;
                reply.addProperty("status", status);
                reply.addProperty("msg", "only the user may set the avatar");
            } else {
                avatars.put(key, filePart(ex, body));
                for (String other : users.keySet()) {
                    if (other.equals(path[1])) continue;
                    List<JsonObject> list = cmds.computeIfAbsent(other, k -> new ArrayList<>());
                    JsonObject cmd = JsonParser.parseString("{payload:{type:99,cmd:'userAvatarUpdate',param:{}},channel_type:1}").getAsJsonObject();
                    cmd.addProperty("message_id", UUID.randomUUID().toString());
                    cmd.addProperty("client_msg_no", UUID.randomUUID().toString());
                    cmd.addProperty("message_seq", list.size() + 1);
                    cmd.addProperty("channel_id", path[1]);
                    cmd.getAsJsonObject("payload").getAsJsonObject("param").addProperty("uid", path[1]);
                    list.add(cmd);
                }
            }
            body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        } else {
            body = avatars.getOrDefault(key, DEFAULT_AVATAR);
        }
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static JsonElement readBody(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return text.isEmpty() ? null : JsonParser.parseString(text);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }
}
