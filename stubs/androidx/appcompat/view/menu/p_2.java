// Stand-in for a shortened appcompat piece: the menu builder the menu callbacks receive.
package androidx.appcompat.view.menu;

import android.content.Context;

public class p_2 extends MenuBuilder {
    public p_2(Context context) {
        super(context);
    }
}
