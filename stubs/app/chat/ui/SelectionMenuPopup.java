// Stand-in for the text selection's action popup (a PopupWindow holding a RecyclerView).
package app.chat.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;

public class SelectionMenuPopup {
    /** Popup width and height in pixels. */
    public int width;
    public int height;
    public Object window;
    public Object location = new int[2];
    public Object list;
    public Object owner;

    public SelectionMenuPopup(Object owner, Context context) {
        this.owner = owner;
        RecyclerView list = new RecyclerView(context);
        this.list = list;
        if (owner instanceof TextSelectionHelper) {
            list.setAdapter(new SelectionMenuAdapter(this, (TextSelectionHelper) owner));
        }
        PopupWindow window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setClippingEnabled(false);
        this.window = window;
        list.measure(0, 0);
        this.width = list.getMeasuredWidth();
        this.height = list.getMeasuredHeight();
    }

    /** Dismisses the popup when it shows. */
    public void dismiss() {
        PopupWindow window = (PopupWindow) this.window;
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
