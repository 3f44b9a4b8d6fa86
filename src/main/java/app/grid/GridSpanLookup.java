package app.grid;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Span sizes of a grid adapter. Kind 1: items of view type 1 (headers) take the whole row; the
 * others keep what the lookup set before (one span when there was none).
 */
public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecyclerView.Adapter adapter;
    public final int kind;
    public final GridLayoutManager manager;
    public final GridLayoutManager.SpanSizeLookup original;

    public GridSpanLookup(RecyclerView.Adapter adapter, int kind, GridLayoutManager manager, GridLayoutManager.SpanSizeLookup original) {
        this.adapter = adapter;
        this.kind = kind;
        this.manager = manager;
        this.original = original;
    }

    @Override
    public int getSpanSize(int position) {
        if (adapter.getItemViewType(position) == 1) {
            return manager.getSpanCount();
        }
        return original != null ? original.getSpanSize(position) : 1;
    }
}
