// Stand-in for a MiPush SDK piece (the push service): the clients bound per channel.
package com.xiaomi.push.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ClientManager {
    private static final ClientManager INSTANCE = new ClientManager();
    private final Map<String, Map<String, ClientLoginInfo>> clients = new HashMap<>();

    public static ClientManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addClient(ClientLoginInfo info) {
        Map<String, ClientLoginInfo> byUser = clients.get(info.chid);
        if (byUser == null) {
            byUser = new HashMap<>();
            clients.put(info.chid, byUser);
        }
        byUser.put(info.userId, info);
    }

    public synchronized Collection<ClientLoginInfo> getClientsByChid(String chid) {
        Map<String, ClientLoginInfo> byUser = clients.get(chid);
        return byUser == null ? new ArrayList<>() : new ArrayList<>(byUser.values());
    }

    public synchronized ClientLoginInfo getClient(String chid, String userId) {
        Map<String, ClientLoginInfo> byUser = clients.get(chid);
        return byUser == null ? null : byUser.get(userId);
    }

    public synchronized void removeClient(String chid, String userId) {
        Map<String, ClientLoginInfo> byUser = clients.get(chid);
        if (byUser != null) {
            byUser.remove(userId);
        }
    }
}
