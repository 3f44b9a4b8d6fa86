// Stand-in for EasyAdapter's ViewHolder (XPopup's adapter, not served): a view holder.
package com.lxj.easyadapter;

import android.util.SparseArray;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getViewOrNull(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        @SuppressWarnings("unchecked") T found = (T) view;
        return found;
    }

    public <T extends View> T getView(int id) {
        T view = getViewOrNull(id);
        if (view == null) {
            throw new IllegalArgumentException("No view with id " + id);
        }
        return view;
    }
}
