// Stand-in for a shortened MiPush SDK piece (a push service): a notification packet (id, app, token, type, extras).
package com.xiaomi.push;

import java.util.Map;

public class il {
    /** The extras. */
    public Map a_9;
    private String id;
    private String appId;
    private String token;
    private String type;

    public void a(String id) {
        this.id = id;
    }

    public String a() {
        return id;
    }

    public void b(String appId) {
        this.appId = appId;
    }

    public String b() {
        return appId;
    }

    public void c(String type) {
        this.type = type;
    }

    public String c() {
        return type;
    }

    public void d(String token) {
        this.token = token;
    }
}
