package androidx.media3.ui;

import androidx.annotation.Nullable;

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
    /** The executor and task of a follow-up (kinds 8 and 29). */
    public final Object owner;
    public final Object value;

    public k_2(ChannelInfoCallback callback, ChannelInfoEntity entity, int kind) {
        this.callback = callback;
        this.entity = entity;
        this.kind = kind;
        this.owner = null;
        this.value = null;
    }

    public k_2(@Nullable Object owner, @Nullable Object value, int kind) {
        this.callback = null;
        this.entity = null;
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        // The follow-ups (kinds 8 and 29) have no behaviour their callers show.
        if (callback != null) {
            callback.onChannelInfo(200, "", entity);
        }
    }
}
