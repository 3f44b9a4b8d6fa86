/*
 * Holds the chat title bar's views as they are handed in, one final field per view, so the chat
 * screen reaches them without lookups, and exposes the outer bar through ViewBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.chat.base.ui.components.AvatarView;

/**
 * The chat screen's title bar: back button, avatar, centred title with its subtitle line, and the
 * slots on its right. getRoot returns the bar's LinearLayout.
 */
public final class ChatBinding implements ViewBinding {
    /**
     * The view getRoot hands out; titleBar is held apart from it.
     */
    public final LinearLayout root;
    public final AvatarView avatarView;
    public final AppCompatImageView backIv;
    public final LinearLayout categoryLayout;
    public final FrameLayout otherLayout;
    public final FrameLayout rightView;
    public final TextView subtitleCountTv;
    public final TextView subtitleTv;
    public final LinearLayout subtitleView;
    public final TextView titleCenterTv;
    public final LinearLayout titleBar;

    /**
     * Stores each argument unchanged and checks none of them, so a null passed here only surfaces
     * when that field is used.
     */
    public ChatBinding(LinearLayout root, AvatarView avatarView, AppCompatImageView backIv,
                       LinearLayout categoryLayout, FrameLayout otherLayout, FrameLayout rightView,
                       TextView subtitleCountTv, TextView subtitleTv, LinearLayout subtitleView,
                       TextView titleCenterTv, LinearLayout titleBar) {
        this.root = root;
        this.avatarView = avatarView;
        this.backIv = backIv;
        this.categoryLayout = categoryLayout;
        this.otherLayout = otherLayout;
        this.rightView = rightView;
        this.subtitleCountTv = subtitleCountTv;
        this.subtitleTv = subtitleTv;
        this.subtitleView = subtitleView;
        this.titleCenterTv = titleCenterTv;
        this.titleBar = titleBar;
    }

    /**
     * This is the ViewBinding accessor, so callers that only know the interface receive root here.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
