// Stand-in for the MiPush SDK's message handler: receives a pushed message under its key.
package push;

import message.PushMessage;

public interface PushHandler {
    void handle(String key, PushMessage message);
}
