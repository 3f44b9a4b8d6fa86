/*
 * Runnable that fetches one channel's info when run. It builds the getChannelInfo call from the
 * stored channel id and type and sends it through the stored AppCommonModel. The reply goes to the
 * callback through a kind-0 CallbackDispatcher. Nothing is requested until run is called.
 */
package com.chat.base.common;

import com.chat.base.base.WKBaseModel;

public final class ChannelInfoTask implements Runnable {
    public final String channelId;
    public final AppCommonModel requester;
    public final ChannelInfoCallback callback;
    public final byte channelType;
    @Override
    public final void run() {
        requester.request(WKBaseModel.createService(CommonApi.class).getChannelInfo(channelId, channelType), new CallbackDispatcher(requester, callback));
    }

    public ChannelInfoTask(AppCommonModel requester, String channelId, byte channelType, ChannelInfoCallback callback) {
        this.requester=requester;
        this.channelId = channelId;
        this.channelType=channelType;
        this.callback = callback;
    }
}
