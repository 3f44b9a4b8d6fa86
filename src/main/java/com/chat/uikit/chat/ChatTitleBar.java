package com.chat.uikit.chat;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.ChatBinding;

import com.chat.base.ui.components.AvatarView;

/**
 * The chat screen's header as other parts update it, over the title bar of the screen's binding:
 * the channel avatar (and the slot beside it), the subtitle (member count) and the online count.
 */
public final class ChatTitleBar {
    public final View avatarContainer;
    public final AvatarView avatarView;
    public final TextView subtitleView;
    public final TextView onlineCountView;

    public ChatTitleBar(ChatBinding bar) {
        avatarContainer = bar.otherLayout;
        avatarView = bar.avatarView;
        subtitleView = bar.subtitleTv;
        onlineCountView = bar.subtitleCountTv;
    }
}
