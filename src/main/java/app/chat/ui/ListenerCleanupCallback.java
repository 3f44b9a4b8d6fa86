package app.chat.ui;

import event.EventCallback;

/**
 * An event callback that ends text selection. Both modes do the same thing.
 */
public final class ListenerCleanupCallback implements EventCallback {
    public final int mode;
    public final TextSelectionHelper owner;

    public ListenerCleanupCallback(TextSelectionHelper owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object unused) {
        switch (mode) {
            case 0:
                owner.reset();
                // The root touch listener is removed so that later touches are not intercepted.
                owner.textView.getRootView().setOnTouchListener(null);
                return null;
            default:
                owner.reset();
                owner.textView.getRootView().setOnTouchListener(null);
                return null;
        }
    }
}
