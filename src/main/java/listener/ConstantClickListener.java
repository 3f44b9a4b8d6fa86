package listener;

import android.view.View;

import event.EventDispatcher;

/**
 * A click that raises one fixed app event with the clicked view's context. Kind 1 is the web login
 * screen's scan row: it asks the "scan_show" handler (the scanner module) to open the scanner.
 */
public final class ConstantClickListener implements View.OnClickListener {
    public final int kind;

    public ConstantClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            EventDispatcher.instance.dispatch(v.getContext(), "scan_show");
        }
    }
}
