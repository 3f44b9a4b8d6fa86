package insetview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that keeps its content clear of the system bars: the left, top and right insets it was
 * given become its padding.
 */
public class InsetAwareLayout extends FrameLayout {
    public int leftInset;
    public int topInset;
    public int rightInset;

    public InsetAwareLayout(Context context) {
        super(context);
    }

    public InsetAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyInsets() {
        setPadding(leftInset, topInset, rightInset, getPaddingBottom());
    }
}
