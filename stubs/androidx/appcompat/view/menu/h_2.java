// Stand-in for a shortened appcompat piece: the delayed submenu action of a cascading popup.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public class h_2 implements Runnable {
    public final Object a;
    public final i_2 b;
    public final MenuItem c;
    public final MenuBuilder d;
    public final int e;

    public h_2(Object owner, i_2 next, MenuItem item, MenuBuilder parent, int kind) {
        this.a = owner;
        this.b = next;
        this.c = item;
        this.d = parent;
        this.e = kind;
    }

    @Override
    public void run() {
        // The menu opened after the hovered one closes, then an enabled submenu item opens its menu.
        if (b != null) {
            b.b.close(false);
        }
        if (c.isEnabled() && c.hasSubMenu()) {
            d.performItemAction(c, 4);
        }
    }
}
