package testutil;

import appserver.AppServer;

import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.google.gson.JsonObject;

import java.io.IOException;

/** The app server stand-in started on a free port, the app pointed at it and user u1 (token t1) logged in. */
public final class LoggedInServer {
    private LoggedInServer() {
    }

    public static AppServer start() throws IOException {
        AppServer server = new AppServer().start();
        ApiConfig.setBaseUrl(server.apiUrl(), server.apiUrl());
        JsonObject user = new JsonObject();
        user.addProperty("uid", "u1");
        user.addProperty("token", "t1");
        server.users.put("u1", user);
        UserInfoEntity info = new UserInfoEntity();
        info.uid = "u1";
        info.token = "t1";
        ChatConfig.setUserInfo(info);
        return server;
    }
}
