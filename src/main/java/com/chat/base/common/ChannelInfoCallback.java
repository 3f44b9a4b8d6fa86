/*
 * Callback that receives a channel-info result as a status, a message and the channel entity.
 */
package com.chat.base.common;

import com.chat.base.entity.ChannelInfoEntity;

public interface ChannelInfoCallback {
    void onChannelInfo(int status, String msg, ChannelInfoEntity entity);
}
