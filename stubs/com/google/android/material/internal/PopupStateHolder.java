// Stand-in for a shortened Material piece: a popup holder whose state field holds the popup's state.
package com.google.android.material.internal;

public class PopupStateHolder {
    public Object state;

    public PopupStateHolder(Object state) {
        this.state = state;
    }
}
