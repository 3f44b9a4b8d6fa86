/*
 * Callback that receives a list of conversation rows in one call.
 */
package com.lorvevan.wukongim.interfaces;

import com.lorvevan.wukongim.entity.WKUIConversationMsg;

import java.util.List;

public interface IAllConversations {
    void onResult(List<WKUIConversationMsg> conversations);
}
