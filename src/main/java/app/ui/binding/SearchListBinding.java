/*
 * Holder for a searchable, refreshable list: a LinearLayout root, a RecyclerView, a
 * SmartRefreshLayout and an edit text for the search input; it stores the views and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.HasRootView;

public final class SearchListBinding implements HasRootView {
    public final LinearLayout root;
    public final RecyclerView listView;
    public final SmartRefreshLayout refreshLayout;
    public final AppCompatEditText searchInput;

    /**
     * The views are stored as passed, with no null checks.
     */
    public SearchListBinding(
            LinearLayout root,
            RecyclerView listView,
            SmartRefreshLayout refreshLayout,
            AppCompatEditText searchInput
    ) {
        this.root = root;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.searchInput = searchInput;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
