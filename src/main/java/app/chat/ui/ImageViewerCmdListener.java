package app.chat.ui;

import com.chat.base.views.CustomImageViewerPopup;
import com.lorvevan.wukongim.entity.WKCMD;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.interfaces.ICMDListener;

import java.util.List;

import chatlist.ImageItemProvider;

/**
 * While the image viewer shows a chat's images, a revoke of one of those messages (command
 * "messageRevoke" naming its client_msg_no) closes the viewer.
 */
public final class ImageViewerCmdListener implements ICMDListener {
    public final List<WKMsg> messages;
    public final CustomImageViewerPopup popup;
    public final ImageItemProvider provider;

    public ImageViewerCmdListener(List<WKMsg> messages, CustomImageViewerPopup popup, ImageItemProvider provider) {
        this.messages = messages;
        this.popup = popup;
        this.provider = provider;
    }

    @Override
    public void onMsg(WKCMD cmd) {
        if (!"messageRevoke".equals(cmd.cmdKey) || cmd.paramJsonObject == null) return;
        String clientMsgNo = cmd.paramJsonObject.optString("client_msg_no");
        for (WKMsg msg : messages) {
            if (clientMsgNo.equals(msg.clientMsgNO)) {
                popup.dismiss();
                return;
            }
        }
    }
}
