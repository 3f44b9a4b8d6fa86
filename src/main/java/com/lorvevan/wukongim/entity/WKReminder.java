package com.lorvevan.wukongim.entity;

/** A reminder on a message (a mention, a join request ...). done 1 means it was handled. */
public class WKReminder {
    public long reminderID;
    public String messageID;
    public long messageSeq;
    public String channelID;
    public byte channelType;
    public String uid;
    public int type;
    public String text;
    public Object data;
    public int isLocate;
    public long version;
    public int done;
    public String publisher;
}
