// Stand-in for a shortened BaseRecyclerViewAdapterHelper piece: the quick adapter as the code sees it (j binds, m() is the context, b the items, q() a header is set, u() replaces the items).
package com.chad.library.adapter.base;

import android.content.Context;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.util.AbstractList;
import java.util.List;

public abstract class i_2<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    /** The adapter's current items. */
    public final List<T> b = new AbstractList<T>() {
        @Override public T get(int index) { return getData().get(index); }
        @Override public int size() { return getData().size(); }
    };

    public i_2(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    protected abstract void j(VH holder, T item);

    @Override
    protected void convert(VH holder, T item) {
        j(holder, item);
    }

    public Context m() {
        return getContext();
    }

    /** The view viewId of the row at position, when that row is on screen. */
    public android.view.View p(int position, int viewId) {
        return getViewByPosition(position, viewId);
    }

    public boolean q() {
        return hasHeaderLayout();
    }

    public void u(java.util.Collection<? extends T> list) {
        setList(list);
    }
}
