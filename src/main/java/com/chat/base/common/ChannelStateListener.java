/*
 * Callback interface that receives a WKChannelState value.
 */
package com.chat.base.common;

import com.chat.base.entity.WKChannelState;

public interface ChannelStateListener {
    void onChannelState(WKChannelState state);
}
