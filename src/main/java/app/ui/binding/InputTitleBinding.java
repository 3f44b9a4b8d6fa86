/*
 * Holder for a LinearLayout root with an edit text and a title TextView; it stores the three views
 * and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.binding.base.HasRootView;

public final class InputTitleBinding
        implements HasRootView {
    public final LinearLayout root;
    public final AppCompatEditText inputView;
    public final TextView titleView;

    /**
     * Arguments are stored as given, without null checks.
     */
    public InputTitleBinding(
            LinearLayout root,
            AppCompatEditText inputView,
            TextView titleView) {
        this.root = root;
        this.inputView = inputView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
