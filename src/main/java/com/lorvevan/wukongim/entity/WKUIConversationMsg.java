package com.lorvevan.wukongim.entity;

/** One row of the conversation list. */
public class WKUIConversationMsg {
    public String channelID;
    public byte channelType;
    public String clientMsgNo;
    public long lastMsgTimestamp;
    public int unreadCount;
    /** The row's channel, as last refreshed. */
    public WKChannel wkChannel;

    public void setWkChannel(WKChannel channel) {
        this.wkChannel = channel;
    }
}
