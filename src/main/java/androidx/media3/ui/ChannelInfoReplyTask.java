package androidx.media3.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.chat.forward.ImageResult;
import app.dispatch.ScannedTextHandler;
import app.forwarding.ForwardCallback;
import app.push.bundle.AppUtils;

import cn.txjdsk.tongxin.R;

import com.chat.base.act.ScanActivity;
import com.chat.base.common.ChannelInfoCallback;
import com.chat.base.entity.ChannelInfoEntity;

/**
 * Posted to the main thread once a fetched channel is saved: hands the channel to the callback
 * with the success code. Kind 21 reads the QR code of an image picked on the scanner.
 */
public final class ChannelInfoReplyTask implements Runnable {
    public final ChannelInfoCallback callback;
    public final ChannelInfoEntity entity;
    public final int kind;
    /** The executor and task of a follow-up (kinds 8 and 29); for kind 21 the album's chooser and its image. */
    public final Object owner;
    public final Object value;

    public ChannelInfoReplyTask(ChannelInfoCallback callback, ChannelInfoEntity entity, int kind) {
        this.callback = callback;
        this.entity = entity;
        this.kind = kind;
        this.owner = null;
        this.value = null;
    }

    public ChannelInfoReplyTask(@Nullable Object owner, @Nullable Object value, int kind) {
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
        } else if (kind == 21) {
            // Off the main thread: the code's text goes on as a code the scanner read, and the
            // scanner closes; an image without a code (or none decoded) is answered so.
            ScanActivity scanner = (ScanActivity) ((app.dispatch.CallbackDispatcher) owner).getTarget();
            Bitmap image = (Bitmap) value;
            String text = image == null ? null : AppUtils.decodeQrBitmap(image);
            scanner.runOnUiThread(() -> {
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(scanner, R.string.scan_no_code, Toast.LENGTH_SHORT).show();
                    return;
                }
                ScannedTextHandler.instance.dispatch(scanner, text, new ForwardCallback(new ImageResult(scanner, image, true, null), 13));
                scanner.finish();
            });
        }
    }
}
