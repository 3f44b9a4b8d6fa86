package com.lorvevan.wukongim.entity;

import com.lorvevan.wukongim.msgmodel.WKMessageContent;

/** What the server keeps beside a message: read counts, revoke flag and an edited content. */
public class WKMsgExtra {
    public int unreadCount;
    public int readedCount;
    public long extraVersion;
    public int revoke;
    public WKMessageContent contentEditMsgModel;
}
