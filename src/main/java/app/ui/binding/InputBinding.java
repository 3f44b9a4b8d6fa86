/*
 * Holder pairing a LinearLayout root with one edit text; the constructor stores both and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import app.binding.base.HasRootView;

public final class InputBinding implements HasRootView {
    public final LinearLayout root;
    public final AppCompatEditText inputView;

    public InputBinding(LinearLayout root, AppCompatEditText inputView) {
        this.root = root;
        this.inputView = inputView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
