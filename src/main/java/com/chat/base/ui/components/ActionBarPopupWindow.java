package com.chat.base.ui.components;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.HashMap;

/**
 * Popup menu window. Its content is an ActionBarPopupWindowLayout whose background grows from the
 * top (backScaleY) while the items fade in one after another; animatorSet runs that entrance and
 * is cleared when it ends.
 */
public class ActionBarPopupWindow extends PopupWindow {
    public boolean animateOnShow = true;
    public AnimatorSet animatorSet;
    public int animationDuration = 150;

    public ActionBarPopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Stops a running entrance animation and takes the window off the screen. */
    public void beforeDismiss() {
        if (animatorSet != null) {
            AnimatorSet running = animatorSet;
            animatorSet = null;
            running.cancel();
        }
        super.dismiss();
    }

    @Override
    public void dismiss() {
        beforeDismiss();
    }

    /** Closes the popup, as a tap outside it or the back key does. */
    public void close() {
        dismiss();
    }

    /**
     * The popup's content: a rounded background and a vertical list of items (itemsLayout).
     */
    public static class ActionBarPopupWindowLayout extends FrameLayout {
        public final LinearLayout itemsLayout;
        /** Visible items and their order of appearance, filled before each entrance. */
        public final HashMap<View, Integer> itemPositions = new HashMap<>();
        public boolean reverseOrder;
        public int startIndex;
        public SwipeBackLayout swipeBack;
        public float targetScaleY = 1f;
        private final Drawable backgroundDrawable;
        private float backScaleY = 1f;
        private int backAlpha = 255;
        private boolean fitItems;

        /** backgroundRes 0 gives a plain white rounded background. */
        public ActionBarPopupWindowLayout(Context context, int backgroundRes) {
            super(context);
            if (backgroundRes != 0) {
                backgroundDrawable = context.getResources().getDrawable(backgroundRes, context.getTheme()).mutate();
            } else {
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(0xFFFFFFFF);
                shape.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
                backgroundDrawable = shape;
            }
            setWillNotDraw(false);
            itemsLayout = new LinearLayout(context);
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
            addView(itemsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        public int getItemsCount() {
            return itemsLayout.getChildCount();
        }

        /** With fitItems, every item takes the width of the widest one. */
        public void setFitItems(boolean fitItems) {
            this.fitItems = fitItems;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (fitItems) {
                int width = itemsLayout.getMeasuredWidth();
                for (int i = 0; i < itemsLayout.getChildCount(); i++) {
                    itemsLayout.getChildAt(i).setMinimumWidth(width);
                }
            }
        }

        public void setBackAlpha(int alpha) {
            backAlpha = alpha;
            invalidate();
        }

        public int getBackAlpha() {
            return backAlpha;
        }

        /**
         * Grows the background to this fraction of the height. An item starts fading in once the
         * background reaches it: with n visible items, the item at position p (counted from
         * startIndex's end) appears when the scale passes p / n.
         */
        public void setBackScaleY(float scaleY) {
            backScaleY = scaleY;
            int count = 0;
            for (int i = 0; i < itemsLayout.getChildCount(); i++) {
                if (itemsLayout.getChildAt(i).getVisibility() == VISIBLE) count++;
            }
            if (count > 0) {
                View[] started = itemPositions.keySet().toArray(new View[0]);
                for (View item : started) {
                    int position = itemPositions.get(item);
                    if (startIndex != 0) {
                        position = count - 1 - position;
                    }
                    if (scaleY * count >= position) {
                        itemPositions.remove(item);
                        item.animate().alpha(1f).setDuration(150).start();
                    }
                }
            }
            invalidate();
        }

        public float getBackScaleY() {
            return backScaleY;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int height = (int) (getMeasuredHeight() * backScaleY);
            if (startIndex != 0) {
                backgroundDrawable.setBounds(0, getMeasuredHeight() - height, getMeasuredWidth(), getMeasuredHeight());
            } else {
                backgroundDrawable.setBounds(0, 0, getMeasuredWidth(), height);
            }
            backgroundDrawable.setAlpha(backAlpha);
            backgroundDrawable.draw(canvas);
        }
    }

    /**
     * Holder of a popup's pages, where a sub-menu slides over the main one; reset shows the main
     * page again.
     */
    public static class SwipeBackLayout extends FrameLayout {
        public SwipeBackLayout(Context context) {
            super(context);
        }

        public void reset() {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(i == 0 ? VISIBLE : GONE);
            }
        }
    }
}
