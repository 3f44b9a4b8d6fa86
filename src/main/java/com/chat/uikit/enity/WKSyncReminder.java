package com.chat.uikit.enity;

/**
 * A reminder as the server syncs it, before it becomes a WKReminder.
 */
public class WKSyncReminder {
    public long id;
    public String channel_id;
    public byte channel_type;
    public long message_seq;
    public int reminder_type;
    public int is_locate;
    public String text;
    public long version;
    public String message_id;
    public String uid;
    public int done;
    public Object data;
    public String publisher;
}
