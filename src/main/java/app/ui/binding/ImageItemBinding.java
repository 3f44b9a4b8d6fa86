/*
 * Holder pairing a LinearLayout root with its single image view; the constructor stores both and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.base.HasRootView;

public final class ImageItemBinding implements HasRootView {
    public final LinearLayout root;
    public final AppCompatImageView imageView;

    public ImageItemBinding(LinearLayout root, AppCompatImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
