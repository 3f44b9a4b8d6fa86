package send;

import com.lorvevan.wukongim.interfaces.IUploadAttacResultListener;
import com.lorvevan.wukongim.msgmodel.WKMediaMessageContent;

/**
 * Finishes an attachment upload: on success the content keeps the file's URL, then the listener
 * gets the outcome.
 */
public final class UploadResultCallback {
    public final WKMediaMessageContent content;
    public final IUploadAttacResultListener listener;

    public UploadResultCallback(WKMediaMessageContent content, IUploadAttacResultListener listener) {
        this.content = content;
        this.listener = listener;
    }

    public void onResult(boolean success, String url) {
        if (success) content.url = url;
        listener.onUploadResult(success, content);
    }
}
