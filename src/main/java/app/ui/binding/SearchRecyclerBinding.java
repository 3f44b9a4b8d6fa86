/*
 * Holder for a LinearLayout root with a RecyclerView list and a search edit text but no refresh
 * layout; it stores the views and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.HasRootView;

public final class SearchRecyclerBinding implements HasRootView {
    public final LinearLayout root;
    public final RecyclerView listView;
    public final AppCompatEditText searchInput;

    public SearchRecyclerBinding(LinearLayout root, RecyclerView listView, AppCompatEditText searchInput) {
        this.root = root;
        this.listView = listView;
        this.searchInput = searchInput;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
