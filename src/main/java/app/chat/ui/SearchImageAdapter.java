/*
 * Grid adapter for image search results with two row types: square images (type 0) and date
 * headers (type 1). Each image row loads its picture at the given width and gets a popup menu to
 * forward it or open it in the chat. Those menu clicks reach the activity through the host. Date
 * headers are handled through a wrapped span lookup in a grid layout and through full-span params
 * in a staggered grid.
 */
package app.chat.ui;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.txjdsk.tongxin.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.entity.PopupMenuItem;

import java.util.ArrayList;

import app.callback.ImageLoaderProvider;
import app.chat.forward.ActionDispatcher;
import app.grid.GridSpanLookup;
import app.image.ImageLoader;
import app.popup.PopupManagerHolder;

public final class SearchImageAdapter
extends com.chad.library.adapter.base.MultiLayoutAdapter {
    /**
     * Gives the menu clicks their activity through its target field.
     */
    public final ActionDispatcher host;
    /**
     * Side length applied to both the width and the height of every image view.
     */
    public final int imageWidth;

    public SearchImageAdapter(int imageWidth, ActionDispatcher host) {
        // The adapter starts with no data; rows are supplied later and mapped to layouts by their
        // item type.
        super(null);
        this.imageWidth = imageWidth;
        this.host = host;
        this.addItemType(0, R.layout.item_search_msg_img_layout);
        this.addItemType(1, R.layout.item_search_msg_img_date_layout);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        SearchResultItem item = (SearchResultItem)obj;
        int type = item.itemType;
        if (type != 0) {
            // Rows of any other type are left unbound.
            if (type != 1) {
                return;
            }
            holder.setText(R.id.dateTv, item.dateText);
            return;
        }
        ImageView imageView = (ImageView)holder.getView(R.id.imageView);
        // Width and height are set to the same value, so every thumbnail is square.
        imageView.getLayoutParams().width = this.imageWidth;
        imageView.getLayoutParams().height = this.imageWidth;
        ImageLoaderProvider.loader.getClass();
        ImageLoader.display(this.getContext(), item.imagePath, imageView);
        ArrayList menuItems = new ArrayList();
        // New click handlers are created on each bind, so they hold the item currently shown in
        // this recycled holder.
        menuItems.add(new PopupMenuItem(this.getContext().getString(R.string.forward), R.mipmap.msg_forward, new ImageMenuItemClick(this, item, 0)));
        menuItems.add(new PopupMenuItem(this.getContext().getString(R.string.uikit_go_to_chat_item), R.mipmap.msg_message, new ImageMenuItemClick(this, item, 1)));
        PopupManagerHolder.instance.bindPopupMenu(holder.getView(R.id.imageView), menuItems);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
        // Only grid layouts get the wrapped span lookup; other layout managers are left unchanged.
        if (!(layout instanceof GridLayoutManager)) return;
        GridLayoutManager manager = (GridLayoutManager)layout;
        // The current lookup is kept and handed to the wrapper together with this adapter, the
        // manager and the value 1.
        GridLayoutManager.SpanSizeLookup original = manager.getSpanSizeLookup();
        manager.setSpanSizeLookup(new GridSpanLookup(this, 1, manager, original));
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        // Routed through onViewAttached so the type-1 rule below applies on attach.
        this.onViewAttached(holder);
    }

    @Override
    public final void onViewAttached(BaseViewHolder holder) {
        super.onViewAttached(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // When the params are staggered grid params, f is set true only for date headers (type 1) and reset to
        // false for others, because holders are reused across types.
        if (!(params instanceof StaggeredGridLayoutManager.LayoutParams)) return;
        ((StaggeredGridLayoutManager.LayoutParams)params).setFullSpan(this.getItemViewType(holder.getLayoutPosition()) == 1);
    }
}
