// Stand-in for a shortened piece: the click on a popup menu cell (owner, item, kind); the owner's popup and the item's action are app types not yet built.
package com.chad.library.adapter.base;

import android.view.View;

public class d_2 implements View.OnClickListener {
    public final Object a;
    public final Object b;
    public final int c;

    public d_2(Object owner, Object item, int kind) {
        this.a = owner;
        this.b = item;
        this.c = kind;
    }

    /** Runs the item when it is a Runnable. */
    @Override
    public void onClick(View v) {
        if (b instanceof Runnable) {
            ((Runnable) b).run();
        }
    }
}
