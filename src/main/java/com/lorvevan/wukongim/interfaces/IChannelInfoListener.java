package com.lorvevan.wukongim.interfaces;

import com.lorvevan.wukongim.entity.WKChannel;

/** Receives a channel fetched from the app server, or null. */
public interface IChannelInfoListener {
    void onResult(WKChannel channel);
}
