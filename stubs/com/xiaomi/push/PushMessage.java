// Stand-in for the MiPush SDK's pushed message: its id and content.
package com.xiaomi.push;

public final class PushMessage {
    public final String messageId;
    public final String content;

    public PushMessage(String messageId, String content) {
        this.messageId = messageId;
        this.content = content;
    }
}
