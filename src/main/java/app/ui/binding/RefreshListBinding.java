/*
 * Holder for a LinearLayout root with an empty-state TextView, a RecyclerView list and a
 * SmartRefreshLayout; it stores the views and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.HasRootView;

public final class RefreshListBinding implements HasRootView {
    public final LinearLayout root;
    public final TextView emptyView;
    public final RecyclerView listView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * All four views are stored as passed; nothing is looked up or checked.
     */
    public RefreshListBinding(
            LinearLayout root,
            TextView emptyView,
            RecyclerView listView,
            SmartRefreshLayout refreshLayout
    ) {
        this.root = root;
        this.emptyView = emptyView;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
