package com.chat.uikit.chat.msgmodel;

import com.lorvevan.wukongim.msgmodel.WKMessageContent;

/** Several messages forwarded together as one. */
public class WKMultiForwardContent extends WKMessageContent {

    public WKMultiForwardContent() {
        type = 11;
    }

    @Override
    public String getDisplayContent() {
        return "[聊天记录]";
    }
}
