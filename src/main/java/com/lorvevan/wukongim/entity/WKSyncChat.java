package com.lorvevan.wukongim.entity;

import java.util.List;

/** The conversations the server returned in one sync. */
public class WKSyncChat {
    public List<WKUIConversationMsg> conversations;
}
