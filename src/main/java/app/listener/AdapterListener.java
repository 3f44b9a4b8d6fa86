package app.listener;

import android.view.View;

import com.chad.library.adapter.base.i_2;

/**
 * A tap on the row at position of a list adapter.
 */
public interface AdapterListener {
    void onItemClick(i_2 adapter, View view, int position);
}
