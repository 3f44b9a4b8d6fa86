package com.chat.uikit.message;

import java.util.List;

/** A conversation as the server's conversation sync returns it. */
public class SyncConversation {
    public String channel_id;
    public byte channel_type;
    public int unread;
    public long timestamp;
    public List<SyncMsg> recents;
}
