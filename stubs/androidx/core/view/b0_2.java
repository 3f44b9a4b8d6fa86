// Stand-in for a shortened core piece: a window insets listener.
package androidx.core.view;

import android.view.View;

public interface b0_2 {
    s2_2 onApplyWindowInsets(View view, s2_2 insets);
}
