/*
 * Holder pairing a LinearLayout root with a RecyclerView list; it stores both, and getRoot returns
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.HasRootView;

public final class ListBinding implements HasRootView {
    public final LinearLayout root;
    public final RecyclerView listView;

    public ListBinding(LinearLayout root, RecyclerView listView) {
        this.root = root;
        this.listView = listView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
