// Stand-in for the hover state appcompat's CascadingMenuPopup keeps private: its submenu handler g and its open menus i.
package androidx.appcompat.view.menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class CascadingHoverState {
    public final Handler g = new Handler(Looper.getMainLooper());
    public final List<i_2> i = new ArrayList<>();
}
