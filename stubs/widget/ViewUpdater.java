// Stand-in for a widget piece under a short name: redraws its view when run.
package widget;

import android.view.View;

public class ViewUpdater {
    public final View view;

    public ViewUpdater(View view) {
        this.view = view;
    }

    public void update() {
        view.invalidate();
    }
}
