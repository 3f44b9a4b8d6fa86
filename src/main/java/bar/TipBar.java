package bar;

import android.view.ViewGroup;

import app.popup2.ActionCallback;

import com.google.android.material.snackbar.Snackbar;

/**
 * A short tip shown at the bottom of a screen; its callback hears when it goes away.
 */
public final class TipBar {
    private final Snackbar snackbar;

    private TipBar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static TipBar make(ViewGroup root, CharSequence text) {
        return new TipBar(Snackbar.make(root, text, Snackbar.LENGTH_SHORT));
    }

    /** The callback's onEvent runs once the tip is dismissed. */
    public void setCallback(ActionCallback callback) {
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar bar, int event) {
                callback.onEvent();
            }
        });
    }

    public void show() {
        snackbar.show();
    }
}
