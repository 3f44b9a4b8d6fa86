/*
 * Event-handler callback that ends text highlighting in its TextSelectionHelper and detaches the
 * root view's touch listener; it ignores its argument and returns null.
 */
package app.chat.ui;

import event.HandlerInvoker;

public final class ListenerCleanupCallback implements HandlerInvoker {
    public final int mode;
    public final TextSelectionHelper owner;

    public ListenerCleanupCallback(TextSelectionHelper owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object unused) {
        // Both branches run identical steps, so the mode value does not change the result.
        switch (mode) {
            case 0:
                owner.clearHighlight();
                owner.textView.getRootView().setOnTouchListener(null);
                return null;
            default:
                owner.clearHighlight();
                owner.textView.getRootView().setOnTouchListener(null);
                return null;
        }
    }
}
