/*
 * Pins a copy of the nearest type-1 item at or above the first visible position to the top of a
 * RecyclerView, and pushes it up as the next type-1 item arrives. getItemOffsets only tracks the
 * list and adapter, moving a data observer to each new adapter. Each frame onDraw finds the sticky
 * position, builds and lays out a separate header view when that position changes, sets
 * headerOffset and clips the canvas. onDrawOver then draws the header shifted by that offset,
 * reading the clipBounds, padding and margins that onDraw left.
 */
package app.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.adapter.StickyHeaderDataObserver;

/**
 * 吸顶装饰
 * 支持
 * 布局 线性、网格、瀑布
 */
public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * 列表控件适配器
     */
    public RecyclerView.Adapter adapter;
    /**
     * 当前展示粘性 headerView
     */
    public View headerView;
    /**
     * 当前展示粘性 headerView 对应的列表中的位置
     */
    public int headerPosition;
    /**
     * 滚动过程中，当前推离页面外的高度
     */
    public int headerOffset;
    /**
     * 列表控件左内边距
     */
    public int paddingLeft;
    /**
     * 列表控件顶部内边距
     */
    public int paddingTop;
    /**
     * Margins of the current header, taken from its MarginLayoutParams.
     */
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    /**
     * Header bounds in list coordinates, set when a header is built.
     */
    public int headerLeft;
    public int headerRight;
    public int headerTop;
    /**
     * Cached by onDraw for the check in onDrawOver.
     */
    public int firstVisiblePosition;
    public RecyclerView recyclerView;
    /**
     * 源于 Canvas 的被裁剪区域
     */
    public Rect clipBounds;
    /** The data observer registered on adapter. */
    private StickyHeaderDataObserver dataObserver;

    /**
     * Position -1 never matches a found position, so the next onDraw builds a fresh header view.
     */
    public static void clearHeader(StickyHeaderDecoration stickyHeaderDecoration) {
        stickyHeaderDecoration.headerPosition = -1;
        stickyHeaderDecoration.headerView = null;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The rect is left untouched, so items keep their normal offsets.
        if (recyclerView != this.recyclerView) { // 记录列表控件
            this.recyclerView = recyclerView;
        }
        RecyclerView.Adapter newAdapter = recyclerView.getAdapter();
        // The old header view was bound from the old adapter, so it is dropped.
        if (this.adapter != newAdapter) { // 记录列表适配器
            headerView = null;
            headerPosition = -1;

            // The old adapter's observer goes, so it no longer clears this header.
            if (this.adapter != null) {
                this.adapter.unregisterAdapterDataObserver(dataObserver);
            }
            this.adapter = newAdapter;
            // Each adapter gets its own observer, which the block above unregisters on the next
            // change.
            dataObserver = new StickyHeaderDataObserver(this, 2);
            newAdapter.registerAdapterDataObserver(dataObserver);
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // adapter stays null until getItemOffsets first runs.
        if (this.adapter != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int firstPosition = 0;
            // GridLayoutManager extends LinearLayoutManager; any other layout manager leaves
            // firstPosition at 0.
            if (layoutManager instanceof GridLayoutManager) {
                firstPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int spanCount = staggeredGridLayoutManager.getSpanCount();
                // The smallest per-span first position is used, e.g. spans reporting 5 and 3 give
                // 3.
                int[] spanPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(new int[spanCount]);
                int minPosition = Integer.MAX_VALUE;
                for (int index = 0; index < spanCount; index++) {
                    minPosition = Math.min(spanPositions[index], minPosition);
                }
                firstPosition = minPosition;
            }
            this.firstVisiblePosition = firstPosition;
            int stickyPosition = firstPosition;
            // Walks back to the nearest type-1 item: with first visible 7 and type 1 first found
            // at 5, the result is 5; an empty list (-1) or no type-1 item gives -1.
            search:
            while (true) {
                if (stickyPosition < 0) {
                    stickyPosition = -1;
                    break;
                }
                int itemType = adapter.getItemViewType(stickyPosition);
                switch (itemType) {
                    case 1: // 粘性type
                        break search;
                    default: { // 继续向前查找粘性 header
                        stickyPosition--;
                    }
                }
            }
            if (stickyPosition >= 0) {
                // A header is built only when the sticky position changes, and reused on later
                // frames.
                if (headerPosition != stickyPosition) { //查看是否需要 改变/创建 headerView
                    headerPosition = stickyPosition;

                    int itemViewType = adapter.getItemViewType(stickyPosition);
                    // The holder comes from the adapter, not the list's recycler, so its view is
                    // not a child of the list and is measured, laid out and drawn by hand.
                    RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(recyclerView, itemViewType);
                    adapter.bindViewHolder(viewHolder, headerPosition);

                    View view = viewHolder.itemView;
                    this.headerView = view;

                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        view.setLayoutParams(layoutParams);
                    }
                    int heightMode;
                    int headerHeight = layoutParams.height;
                    // A fixed height is measured EXACTLY, MATCH_PARENT EXACTLY at the list height,
                    // and WRAP_CONTENT or other negative values AT_MOST the list height.
                    if (headerHeight >= 0) {
                        heightMode = View.MeasureSpec.EXACTLY;
                    } else {
                        if (headerHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                            headerHeight = recyclerView.getHeight();

                            heightMode = View.MeasureSpec.EXACTLY;
                        } else {
                            if (headerHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                                headerHeight = recyclerView.getHeight();

                                heightMode = View.MeasureSpec.AT_MOST;
                            } else {
                                headerHeight = recyclerView.getHeight();

                                heightMode = View.MeasureSpec.AT_MOST;
                            }
                        }
                    }
                    this.paddingLeft = recyclerView.getPaddingLeft();
                    int paddingRight = recyclerView.getPaddingRight();
                    this.paddingTop = recyclerView.getPaddingTop();
                    int paddingBottom = recyclerView.getPaddingBottom();

                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        this.marginLeft = marginLayoutParams.leftMargin;
                        this.marginTop = marginLayoutParams.topMargin;
                        this.marginRight = marginLayoutParams.rightMargin;
                    }

                    // Capped to the inner height: a 1000 px list with 20 px top and bottom padding
                    // gives at most 960.
                    int cappedHeight = Math.min(headerHeight, recyclerView.getHeight() - this.paddingTop - paddingBottom);

                    // Exact width, e.g. 1080 px wide, no padding, 16 px side margins: 1048.
                    int widthSpec = View.MeasureSpec.makeMeasureSpec((recyclerView.getWidth() - this.paddingLeft - paddingRight - this.marginLeft) - this.marginRight, View.MeasureSpec.EXACTLY);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(cappedHeight, heightMode);

                    headerView.measure(widthSpec, heightSpec);

                    int left = this.paddingLeft + this.marginLeft;
                    this.headerLeft = left;
                    this.headerRight = headerView.getMeasuredWidth() + left;

                    int top = this.paddingTop + this.marginTop;
                    this.headerTop = top;
                    int headerBottom = headerView.getMeasuredHeight() + top;

                    // After this layout getTop returns headerTop, which the push-up check reads.
                    headerView.layout(this.headerLeft, this.headerTop, this.headerRight, headerBottom);
                }
            }
        }
        // Nothing is pinned while the first visible item is above the header's position.
        if (this.headerView != null && this.firstVisiblePosition >= this.headerPosition) {
            this.clipBounds = canvas.getClipBounds();

            int headerTop = this.headerView.getTop();
            int headerBottomOnCanvas = headerTop + headerView.getHeight();

            // The list child under the header's bottom edge, at mid-width.
            View childView = recyclerView.findChildViewUnder(canvas.getWidth() / 2, headerBottomOnCanvas);

            // That child is the first visible item or earlier, so the header stays put.
            if (recyclerView.getChildAdapterPosition(childView) <= this.firstVisiblePosition) {
                this.headerOffset = 0;

                // 裁剪区域顶部改变
                this.clipBounds.top = this.paddingTop;

            } else {
                boolean isChildViewTag;
                int childPosition = recyclerView.getChildAdapterPosition(childView);
                // A child with no adapter position (-1) is not treated as a header.
                if (childPosition == -1) {
                    isChildViewTag = false;
                } else { // 判断最顶部可见位置（粘性header作用范围内）下面的View是否为 粘性type
                    int itemViewType = adapter.getItemViewType(childPosition);
                    switch (itemViewType) {
                        case 1: { // 粘性type
                            isChildViewTag = true;
                            break;
                        }
                        default: {
                            isChildViewTag = false;
                            break;
                        }
                    }
                }
                if (isChildViewTag) { // 是粘性header

                    int childViewTop = childView.getTop();
                    // E.g. header 60 px high, no top padding or margin, next header top at 40:
                    // offset -20, drawing the pinned one 20 px higher.
                    this.headerOffset = childViewTop - (this.headerView.getHeight() + this.paddingTop + this.marginTop);

                    // 裁剪区域顶部改变
                    this.clipBounds.top = this.paddingTop;

                } else {
                    this.headerOffset = 0;
                    this.clipBounds.top = this.paddingTop;
                }
            }
            // No save/restore here, so the clip stays on the canvas after return.
            canvas.clipRect(this.clipBounds);
        }
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        if (this.headerView != null && this.firstVisiblePosition >= this.headerPosition) {
            canvas.save();

            // 改变裁剪区域顶部
            this.clipBounds.top = this.paddingTop + this.marginTop;
            // Clipping at the header's resting top hides what a negative offset moves above it, so
            // the header slides out under the edge.
            canvas.clipRect(this.clipBounds, Region.Op.INTERSECT);

            // Moves the canvas origin to the header's resting spot plus headerOffset, since the
            // unattached view draws from its own origin.
            canvas.translate(this.paddingLeft + this.marginLeft, this.headerOffset + this.paddingTop + this.marginTop);
            this.headerView.draw(canvas);

            canvas.restore();
        }
    }
}
