package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The row at position of a list adapter was chosen.
 */
public interface AdapterCallback {
    void onItemSelected(BaseQuickAdapter adapter, View view, int position);
}
