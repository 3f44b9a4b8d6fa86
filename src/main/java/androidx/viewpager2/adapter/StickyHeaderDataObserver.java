package androidx.viewpager2.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.decoration.StickyHeaderDecoration;

/**
 * Watches the adapter of a list with a sticky header: any change of its data makes the header be
 * rebuilt on the next draw.
 */
public final class StickyHeaderDataObserver extends RecyclerView.AdapterDataObserver {
    public final StickyHeaderDecoration decoration;
    public final int kind;

    public StickyHeaderDataObserver(StickyHeaderDecoration decoration, int kind) {
        this.decoration = decoration;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        StickyHeaderDecoration.clearHeader(decoration);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        StickyHeaderDecoration.clearHeader(decoration);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        StickyHeaderDecoration.clearHeader(decoration);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        StickyHeaderDecoration.clearHeader(decoration);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        StickyHeaderDecoration.clearHeader(decoration);
    }
}
