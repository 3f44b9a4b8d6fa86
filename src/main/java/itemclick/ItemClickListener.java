package itemclick;

import android.view.View;

/**
 * Hears a tap on a row of a list adapter.
 */
public interface ItemClickListener {
    void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position);
}
