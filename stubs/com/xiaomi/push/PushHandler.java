// Stand-in for the MiPush SDK's message handler: receives a pushed message under its key.
package com.xiaomi.push;

public interface PushHandler {
    void handle(String key, PushMessage message);
}
