// Stand-in for a MiPush SDK piece (a push service): a notification packet (id, app, token, type, extras).
package com.xiaomi.push;

import java.util.Map;

public class NotificationPacket {
    /** The extras. */
    public Map extras;
    private String id;
    private String appId;
    private String token;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
