package com.chat.base.views;

/**
 * What an image viewer hands its menu actions to: the viewer's own list (ItemActionListener) or
 * the chat's message actions (msgmenu.MsgActionListener).
 */
public interface ImageViewerCallback {
}
