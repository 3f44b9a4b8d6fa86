// Stand-in for a shortened BaseRecyclerViewAdapterHelper piece: a multi-layout adapter (addItemType registers a layout for an item type).
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.util.List;

public abstract class MultiLayoutAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private final SparseIntArray layouts = new SparseIntArray();

    public MultiLayoutAdapter(List<T> data) {
        super(0, data);
    }

    /** The library's work when a row is attached to the window. */
    public void onViewAttached(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    public final void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    /** The item's type: MultiItemEntity's, else its getItemType(), else 0. */
    @Override
    protected int getDefItemViewType(int position) {
        Object item = getData().get(position);
        if (item instanceof MultiItemEntity) {
            return ((MultiItemEntity) item).getItemType();
        }
        try {
            return (Integer) item.getClass().getMethod("getItemType").invoke(item);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return 0;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = layouts.get(viewType, 0);
        return layout == 0 ? super.onCreateDefViewHolder(parent, viewType) : createBaseViewHolder(parent, layout);
    }
}
