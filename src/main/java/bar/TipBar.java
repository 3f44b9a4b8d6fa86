package bar;

import android.view.ViewGroup;

import app.popup.ActionCallback;

import com.google.android.material.snackbar.Snackbar;

/**
 * A short tip shown at the bottom of a screen; its callback hears when it shows and goes.
 */
public final class TipBar {
    private final Snackbar snackbar;

    private TipBar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static TipBar make(ViewGroup root, CharSequence text) {
        return new TipBar(Snackbar.make(root, text, Snackbar.LENGTH_SHORT));
    }

    /** The callback hears onStateChanged(true) when the tip shows and (false) when it goes. */
    public void setCallback(ActionCallback callback) {
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onShown(Snackbar bar) {
                callback.onStateChanged(true);
            }

            @Override
            public void onDismissed(Snackbar bar, int event) {
                callback.onStateChanged(false);
            }
        });
    }

    public void show() {
        snackbar.show();
    }
}
