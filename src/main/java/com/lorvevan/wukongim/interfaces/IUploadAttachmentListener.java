package com.lorvevan.wukongim.interfaces;

import com.lorvevan.wukongim.entity.WKMsg;

/** The app side that uploads a message attachment and reports to the listener. */
public interface IUploadAttachmentListener {
    void onUploadAttachment(WKMsg msg, IUploadAttacResultListener listener);
}
