/*
 * Feeds a RecyclerView from the helper's menuItems list, reading both the row count and each label
 * from it at the moment they are asked for, so the shown rows match the list only while it stays
 * unchanged or the adapter is notified of changes.
 */
package app.chat.ui;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.click.MultiActionClickListener;
import app.push.bundle.BundleWrapper;

import cn.txjdsk.tongxin.R;

import com.google.android.material.internal.PopupStateHolder;

/**
 * The rows of a text selection's menu: one label for each of the helper's menu items. A tap closes
 * the menu and runs the item's callback.
 */
public final class SelectionMenuAdapter extends RecyclerView.Adapter<PopupItemViewHolder> {
    public final SelectionMenuPopup popup;
    public final TextSelectionHelper helper;

    public SelectionMenuAdapter(SelectionMenuPopup popup, TextSelectionHelper helper) {
        this.popup = popup;
        this.helper = helper;
    }

    @Override
    public PopupItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so RecyclerView attaches the row itself.
        return new PopupItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selection_pop, parent, false));
    }

    @Override
    public void onBindViewHolder(PopupItemViewHolder holder, int position) {
        // Each entry is expected to be a Pair whose second value is the String label; anything
        // else throws a ClassCastException here.
        holder.labelView.setText((String) ((Pair) helper.menuItems.get(position)).second);
        holder.iconView.setVisibility(View.GONE);
        holder.container.setOnClickListener(new MultiActionClickListener(new PopupStateHolder(new BundleWrapper(popup, helper)), position, MultiActionClickListener.ACTION_SELECTION_MENU_ITEM));
    }

    @Override
    public int getItemCount() {
        return helper.menuItems.size();
    }
}
