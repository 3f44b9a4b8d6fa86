package com.chat.uikit.enity;

import com.lorvevan.wukongim.entity.WKUIConversationMsg;

/**
 * One row of the conversation list: the IM conversation it shows, its pinned state, and the flags
 * that tell the row what to refresh on the next bind.
 */
public class ChatConversationMsg {
    public WKUIConversationMsg uiConversationMsg;
    public int isTop;
    public boolean isRefreshChannelInfo;
    public boolean isResetCounter;

    public ChatConversationMsg(WKUIConversationMsg uiConversationMsg) {
        this.uiConversationMsg = uiConversationMsg;
    }
}
