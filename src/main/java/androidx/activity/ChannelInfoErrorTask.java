package androidx.activity;

import com.chat.base.common.ChannelInfoCallback;

/**
 * Posted to the main thread when a channel info request fails: hands the error code and message
 * to the callback, with no channel.
 */
public final class ChannelInfoErrorTask implements Runnable {
    public final ChannelInfoCallback callback;
    public final int code;
    public final String msg;
    public final int kind;

    public ChannelInfoErrorTask(ChannelInfoCallback callback, int code, String msg, int kind) {
        this.callback = callback;
        this.code = code;
        this.msg = msg;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onChannelInfo(code, msg, null);
    }
}
