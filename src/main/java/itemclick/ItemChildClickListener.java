package itemclick;

import android.view.View;

/**
 * Hears a tap on a child view (a button, an avatar) inside a row of a list adapter.
 */
public interface ItemChildClickListener {
    void onApplyOrAvatarClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position);
}
