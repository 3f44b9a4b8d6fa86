package com.chat.base.views;

import android.view.View;

/**
 * Told of a click on a view inside a list row or menu.
 */
public interface OnViewClickListener {
    void onClick(View view);
}
