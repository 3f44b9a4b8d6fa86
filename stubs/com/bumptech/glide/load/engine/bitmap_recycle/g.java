// Stand-in for a shortened piece: a byte-array pool, also the text selection's action popup (a PopupWindow holding a RecyclerView).
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.content.Context;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class g {
    /** Popup width and height in pixels. */
    public int b;
    public int c;
    public Object d;
    public Object e = new int[2];
    public Object f;
    public Object g;
    private final Map<Integer, ArrayDeque<Object>> pooled = new HashMap<>();

    public g() {
    }

    public g(Object owner, Context context) {
        this.g = owner;
        RecyclerView list = new RecyclerView(context);
        this.f = list;
        if (owner instanceof app.chat.ui.TextSelectionHelper) {
            list.setAdapter(new app.chat.ui.SelectionMenuAdapter(this, (app.chat.ui.TextSelectionHelper) owner));
        }
        PopupWindow window = new PopupWindow(list, -2, -2, false);
        window.setClippingEnabled(false);
        this.d = window;
        list.measure(0, 0);
        this.b = list.getMeasuredWidth();
        this.c = list.getMeasuredHeight();
    }

    /** Dismisses the popup when it shows. */
    public void b() {
        PopupWindow window = (PopupWindow) d;
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    /** An array of at least the size, from the pool when one is there. */
    public synchronized Object d(int size, Class<?> arrayClass) {
        ArrayDeque<Object> q = pooled.get(size);
        Object array = q == null ? null : q.poll();
        if (array != null && array.getClass() == arrayClass) {
            return array;
        }
        return Array.newInstance(arrayClass.getComponentType(), size);
    }

    /** Gives an array back to the pool. */
    public synchronized void j(Object array) {
        pooled.computeIfAbsent(Array.getLength(array), k -> new ArrayDeque<>()).offer(array);
    }
}
