/*
 * Builds a bottom-anchored dialog entirely in onCreate from the public fields, so they must be set
 * before the first show and later changes to them are not picked up. The content is a vertical
 * LinearLayout on shadowDrawable, with its top corners rounded by 12dp: an optional title, then
 * one 48dp BottomSheetCell per entry of items, using the icon at the same index in itemIcons. A
 * tap on a cell passes its index to itemClickListener and then dismisses the dialog. needFocus
 * decides whether the window works with the input method.
 */
package com.chat.base.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sheet that rises from the bottom of the screen with an optional title and a list of items (text
 * and icon). Tapping item i tells itemClickListener (which i) and closes the sheet. Fields are set
 * before show(); containerView exists once the sheet has been shown.
 */
public class BottomSheet extends Dialog {
    public boolean fullWidth;
    public boolean applyTopPadding;
    public boolean applyBottomPadding;
    public int backgroundColor = 0xFFFFFFFF;
    public int titleColor = 0xFF222222;
    public int itemColor = 0xFF222222;
    public boolean bigTitle;
    public CharSequence title;
    public CharSequence[] items;
    public int[] itemIcons;
    public DialogInterface.OnClickListener itemClickListener;
    public View containerView;
    /** The sheet's background; callers may tint it. */
    public final GradientDrawable shadowDrawable = new GradientDrawable();
    private final boolean needFocus;

    public BottomSheet(Context context, boolean needFocus) {
        super(context);
        this.needFocus = needFocus;
        float r = dp(12);
        // Radii run clockwise from top-left in x/y pairs, so only the two top corners are rounded
        // and the bottom edge stays square.
        shadowDrawable.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // requestFeature has to be called before setContentView, which comes later in this method.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        // The colour is applied here, not in the constructor, so a backgroundColor set after
        // construction still takes effect.
        shadowDrawable.setColor(backgroundColor);
        container.setBackground(shadowDrawable);
        container.setPadding(0, applyTopPadding ? dp(8) : 0, 0, applyBottomPadding ? dp(8) : 0);
        if (title != null) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextColor(titleColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, bigTitle ? 20 : 16);
            titleView.setPadding(dp(21), dp(12), dp(21), dp(8));
            container.addView(titleView);
        }
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                BottomSheetCell cell = new BottomSheetCell(getContext());
                // itemIcons may be null or shorter than items; missing entries become 0, which
                // hides the cell's icon. With 3 items and 1 icon, rows 1 and 2 have no icon.
                cell.setTextAndIcon(items[i], itemIcons != null && i < itemIcons.length ? itemIcons[i] : 0, itemColor);
                // Copied to a final local so each lambda captures its own row's index.
                final int which = i;
                cell.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(this, which);
                    }
                    // The sheet closes after the listener returns, and also when there is no
                    // listener.
                    dismiss();
                });
                container.addView(cell, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
            }
        }
        containerView = container;
        setContentView(container);
        // Removing the window's own background lets the rounded shadowDrawable be the only visible
        // background.
        window.setBackgroundDrawable(null);
        window.setGravity(Gravity.BOTTOM);
        // Without fullWidth the sheet is only as wide as its content needs.
        window.setLayout(fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!needFocus) {
            // On a focusable window this flag stops it from interacting with the input method, so
            // the keyboard is not shown for it.
            window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics()));
    }

    /** One item row: an icon (none for 0) and a text. */
    public static class BottomSheetCell extends FrameLayout {
        private final ImageView imageView;
        private final TextView textView;

        public BottomSheetCell(Context context) {
            super(context);
            int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, getResources().getDisplayMetrics()));
            setPadding(pad, 0, pad, 0);
            imageView = new ImageView(context);
            addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        }

        void setTextAndIcon(CharSequence text, int icon, int color) {
            textView.setText(text);
            textView.setTextColor(color);
            LayoutParams textParams = (LayoutParams) textView.getLayoutParams();
            if (icon != 0) {
                imageView.setImageResource(icon);
                // The 40dp margin leaves room for the icon before the text.
                textParams.leftMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
            } else {
                imageView.setVisibility(GONE);
                textParams.leftMargin = 0;
            }
            textView.setLayoutParams(textParams);
        }
    }
}
