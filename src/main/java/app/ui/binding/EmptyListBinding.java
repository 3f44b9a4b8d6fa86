/*
 * Holder for a LinearLayout root with an empty-state TextView and a RecyclerView list; it only
 * stores the views, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.HasRootView;

public final class EmptyListBinding implements HasRootView {
    public final LinearLayout root;
    public final TextView emptyView;
    public final RecyclerView listView;

    public EmptyListBinding(LinearLayout root, TextView emptyView, RecyclerView listView) {
        this.root = root;
        this.emptyView = emptyView;
        this.listView = listView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
