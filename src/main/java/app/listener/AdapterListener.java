package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on the row at position of a list adapter.
 */
public interface AdapterListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
