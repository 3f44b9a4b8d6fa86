/*
 * Holder for a LinearLayout root with a SmartRefreshLayout and two RecyclerViews, a main list and
 * a header list; it stores the views and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.HasRootView;

public final class RefreshDualListBinding implements HasRootView {
    public final LinearLayout root;
    public final RecyclerView listView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView headerListView;

    /**
     * Both lists share the RecyclerView type, so listView and headerListView must be passed in
     * this order.
     */
    public RefreshDualListBinding(
            LinearLayout root,
            RecyclerView listView,
            SmartRefreshLayout refreshLayout,
            RecyclerView headerListView
    ) {
        this.root = root;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.headerListView = headerListView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
