/*
 * Holds a bubble menu's text view, bubble layout, style defaults and selection flags, plus two
 * parallel lists that addItem fills.
 */
package app.chat.ui;

import android.util.Pair;

import androidx.emoji2.widget.EmojiTextView;

import com.chat.base.views.BubbleLayout;

import java.util.LinkedList;

public final class BubbleMenuBuilder {
    public final EmojiTextView textView;
    public final LinkedList labels;
    public final LinkedList callbacks;
    public final BubbleLayout bubble;
    public float textSize;
    public int textColor;
    public int backgroundColor;
    public boolean clickable;
    public int selectedIndex;
    public boolean showing;

    public BubbleMenuBuilder(EmojiTextView textView, BubbleLayout bubble) {
        this.textView = textView;
        this.bubble = bubble;
        this.textColor = -15500842;
        this.backgroundColor = -5250572;
        this.textSize = 24.0f;
        this.clickable = true;
        this.labels = new LinkedList();
        this.callbacks = new LinkedList();
    }

    /**
     * Resolves the label through the text view's resources. It then appends the (id, text) pair
     * and the callback together, so position i in labels and in callbacks always describes the
     * same item.
     */
    public final void addItem(int id, int textResId, ClickCallback callback) {
        Pair pair = new Pair(id, this.textView.getContext().getResources().getString(textResId));
        this.labels.add(pair);
        this.callbacks.add(callback);
    }
}
