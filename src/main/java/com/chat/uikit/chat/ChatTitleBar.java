package com.chat.uikit.chat;

import android.view.View;
import android.widget.TextView;

import com.chat.base.ui.components.AvatarView;

/**
 * The chat screen's header: the channel avatar (in its container), the subtitle (member count) and
 * the online count.
 */
public final class ChatTitleBar {
    public final View avatarContainer;
    public final AvatarView avatarView;
    public final TextView subtitleView;
    public final TextView onlineCountView;

    public ChatTitleBar(View root) {
        avatarContainer = root.findViewById(cn.txjdsk.tongxin.R.id.avatarContainer);
        avatarView = root.findViewById(cn.txjdsk.tongxin.R.id.avatarView);
        subtitleView = root.findViewById(cn.txjdsk.tongxin.R.id.subtitleView);
        onlineCountView = root.findViewById(cn.txjdsk.tongxin.R.id.onlineCountView);
    }
}
