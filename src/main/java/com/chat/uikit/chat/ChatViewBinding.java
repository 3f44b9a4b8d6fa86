package com.chat.uikit.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.binding.base.HasRootView;
import app.ui.binding.ChatActivityBinding;

/**
 * The views of the chat screen's binding (act_chat_layout) under the names that other parts update:
 * the header, the chat background (image and the overlay drawn over it), the input and the bar of
 * new messages above it.
 */
public final class ChatViewBinding implements HasRootView {
    public final View rootView;
    public final ChatTitleBar titleBar;
    public final ImageView bgImageView;
    public final View bgOverlayView;
    public final EditText editText;
    public final BottomBar bottomBar;

    /** The bar over the input: container shows while there are unread messages below. */
    public static final class BottomBar {
        public final FrameLayout container;

        BottomBar(FrameLayout container) {
            this.container = container;
        }
    }

    public ChatViewBinding(ChatActivityBinding binding) {
        this.rootView = binding.getRoot();
        this.titleBar = new ChatTitleBar(binding.panelContainer);
        this.bgImageView = binding.imageView;
        this.bgOverlayView = binding.blurView;
        this.editText = binding.editText;
        this.bottomBar = new BottomBar((FrameLayout) binding.contentView.newMsgLayout);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
