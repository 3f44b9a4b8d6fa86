package app.chat.ui;

import android.view.View;

import event.EventDispatcher;

/**
 * A long click starts a selection: on the bubble (kind 0) of the whole text, on the text (kind 1)
 * of the characters under the last touch. While it shows, scrolling hides it and a touch anywhere
 * else ends it, and so does a selection started in another bubble or the chat closing
 * (END_EVENT).
 */
public final class SelectionLongClickListener implements View.OnLongClickListener {
    public final TextSelectionHelper helper;
    public final float[][] touch;
    public final int kind;
    /** The event that ends the selection shown last. */
    public static final String END_EVENT = "chat_end_text_selection";

    public SelectionLongClickListener(TextSelectionHelper helper, float[][] touch, int kind) {
        this.helper = helper;
        this.touch = touch;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        helper.touches = touch[0];
        EventDispatcher.instance.dispatch(null, END_EVENT);
        EventDispatcher.instance.register(END_EVENT, new ListenerCleanupCallback(helper, 0));
        View text = helper.textView;
        if (helper.preDrawListener == null) {
            helper.preDrawListener = new PreDrawListener(helper, 0);
            helper.scrollChangedListener = new ScrollChangeListener(helper, 0);
            helper.rootTouchListener = new RootTouchCleanupListener(helper, 0);
        }
        // Removed first, so a second long click does not add them twice.
        text.getViewTreeObserver().removeOnPreDrawListener(helper.preDrawListener);
        text.getViewTreeObserver().removeOnScrollChangedListener(helper.scrollChangedListener);
        text.getViewTreeObserver().addOnPreDrawListener(helper.preDrawListener);
        text.getViewTreeObserver().addOnScrollChangedListener(helper.scrollChangedListener);
        text.getRootView().setOnTouchListener(helper.rootTouchListener);
        if (kind == 0) {
            TextSelectionHelper.selectAll(helper);
        } else {
            TextSelectionHelper.selectAt(helper, (int) touch[0][0], (int) touch[0][1]);
        }
        return true;
    }
}
