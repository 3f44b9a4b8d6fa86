/*
 * Holder for a conversation row: a LinearLayout root with title and subtitle text views, an avatar
 * image, and content, badge and action layouts. The constructor stores the seven views as given
 * and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.base.HasRootView;

public final class ConversationItemBinding implements HasRootView {
    public final LinearLayout root;
    public final TextView titleView;
    public final LinearLayout contentLayout;
    public final AppCompatImageView avatarView;
    public final LinearLayout badgeLayout;
    public final LinearLayout actionLayout;
    public final TextView subtitleView;

    /**
     * Parameters come in the same order as the fields; swapping two LinearLayout arguments still
     * compiles but binds the wrong layouts.
     */
    public ConversationItemBinding(
            LinearLayout root,
            TextView titleView,
            LinearLayout contentLayout,
            AppCompatImageView avatarView,
            LinearLayout badgeLayout,
            LinearLayout actionLayout,
            TextView subtitleView
    ) {
        this.root = root;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.badgeLayout = badgeLayout;
        this.actionLayout = actionLayout;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
