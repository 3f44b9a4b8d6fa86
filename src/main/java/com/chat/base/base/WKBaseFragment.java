package com.chat.base.base;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments; views a fragment hands to ClickListener report their clicks to it.
 */
public abstract class WKBaseFragment extends Fragment {

    /** Called with the clicked view; the default does nothing. */
    protected void onViewClick(View view) {
    }

    public static void handleClick(WKBaseFragment fragment, View view) {
        fragment.onViewClick(view);
    }
}
