package androidx.media3.ui;

import com.chat.base.common.ChannelInfoCallback;
import com.chat.base.entity.ChannelInfoEntity;

/**
 * Posted to the main thread once a fetched channel is saved: hands the channel to the callback
 * with the success code.
 */
public final class k_2 implements Runnable {
    public final ChannelInfoCallback callback;
    public final ChannelInfoEntity entity;
    public final int kind;

    public k_2(ChannelInfoCallback callback, ChannelInfoEntity entity, int kind) {
        this.callback = callback;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onChannelInfo(200, "", entity);
    }
}
