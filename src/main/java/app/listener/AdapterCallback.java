package app.listener;

import android.view.View;

import com.chad.library.adapter.base.i_2;

/**
 * The row at position of a list adapter was chosen.
 */
public interface AdapterCallback {
    void onItemSelected(i_2 adapter, View view, int position);
}
