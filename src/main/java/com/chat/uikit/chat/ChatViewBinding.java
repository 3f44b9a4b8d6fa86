package com.chat.uikit.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

/**
 * The views of the chat screen that other parts update: the header, the chat background (image
 * and the overlay drawn over it), the input and the bar above it.
 */
public final class ChatViewBinding implements HasRootView {
    public final View rootView;
    public final ChatTitleBar titleBar;
    public final ImageView bgImageView;
    public final View bgOverlayView;
    public final EditText editText;
    public final BottomBar bottomBar;

    /** The bar under the message list: container holds what another part shows above the input. */
    public static final class BottomBar {
        public final FrameLayout container;

        BottomBar(FrameLayout container) {
            this.container = container;
        }
    }

    public ChatViewBinding(View rootView) {
        this.rootView = rootView;
        this.titleBar = new ChatTitleBar(rootView);
        this.bgImageView = rootView.findViewById(R.id.bgImageView);
        this.bgOverlayView = rootView.findViewById(R.id.bgOverlayView);
        this.editText = rootView.findViewById(R.id.editText);
        this.bottomBar = new BottomBar(rootView.findViewById(R.id.bottomContainer));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
