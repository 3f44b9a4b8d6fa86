/*
 * Holder for a LinearLayout root with a FrameLayout container and a MaterialButton; the
 * constructor only stores the views and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import app.binding.base.HasRootView;

public final class ButtonFrameBinding implements HasRootView {
    public final LinearLayout root;
    public final FrameLayout containerView;
    public final MaterialButton actionButton;

    /**
     * Any view may be passed as null; no lookup or check happens here.
     */
    public ButtonFrameBinding(
            LinearLayout root,
            FrameLayout containerView,
            MaterialButton actionButton
    ) {
        this.root = root;
        this.containerView = containerView;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
