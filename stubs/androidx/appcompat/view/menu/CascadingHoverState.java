// Stand-in for the hover state appcompat's CascadingMenuPopup keeps private: its submenu hover handler and its open menus.
package androidx.appcompat.view.menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class CascadingHoverState {
    public final Handler subMenuHoverHandler = new Handler(Looper.getMainLooper());
    public final List<CascadingMenuEntry> showingMenus = new ArrayList<>();
}
