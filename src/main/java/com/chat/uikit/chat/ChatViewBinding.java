package com.chat.uikit.chat;

import android.view.View;
import android.widget.ImageView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

/**
 * The views of the chat screen that other parts update: the header and the chat background (image
 * and the overlay drawn over it).
 */
public final class ChatViewBinding implements HasRootView {
    public final View rootView;
    public final ChatTitleBar titleBar;
    public final ImageView bgImageView;
    public final View bgOverlayView;

    public ChatViewBinding(View rootView) {
        this.rootView = rootView;
        this.titleBar = new ChatTitleBar(rootView);
        this.bgImageView = rootView.findViewById(R.id.bgImageView);
        this.bgOverlayView = rootView.findViewById(R.id.bgOverlayView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
