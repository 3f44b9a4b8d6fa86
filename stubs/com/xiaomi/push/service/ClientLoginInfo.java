// Stand-in for a MiPush SDK piece (the push service): one client bound on a channel.
package com.xiaomi.push.service;

import android.os.Messenger;

public class ClientLoginInfo {
    public String chid;
    public String pkg;
    public String userId;
    public String session;
    public String security;
    public Messenger messenger;
    public ClientRegistry.Status status = ClientRegistry.Status.unbind;
    public int reason;
    public String message;

    public void setStatus(ClientRegistry.Status status, int action, int reason, String message, String type) {
        this.status = status;
        this.reason = reason;
        this.message = message;
    }

    /** The resource part of a user id, after its last '/'. */
    public static String logResource(String userId) {
        if (userId == null) {
            return null;
        }
        int slash = userId.lastIndexOf('/');
        return slash < 0 ? userId : userId.substring(slash + 1);
    }
}
