/*
 * Builds its whole layout in onCreate from the public fields, so they have to be set before the
 * first show() and later changes are not picked up. The views are stacked vertically: an optional
 * title, an optional message, an optional custom view, then an end-aligned row of buttons, with
 * each part skipped when its value is empty or null. After setContentView the window gets a
 * transparent background, a width fitted to the screen and, when asked, dimming behind it. The two
 * button views are kept in fields that getButton reads.
 */
package app.components;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.popup.ClearSelectionLinkMovementMethod;

/**
 * Alert dialog built from fields the caller sets before show(): a title, a message (clickable
 * spans in it work), an optional custom view and up to two buttons. A button tells its listener
 * (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) and, with dismissByButtons, closes the
 * dialog. getButton(which) gives a button's view once the dialog is shown.
 */
public class TipsAlertDialog extends Dialog {
    public CharSequence title;
    public CharSequence message;
    public View customView;
    /**
     * Height of the custom view in pixels or a LayoutParams constant; its width always matches the
     * dialog.
     */
    public int customViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * When false, a button only calls its listener and the dialog stays open.
     */
    public boolean dismissByButtons;
    public int backgroundColor = Color.WHITE;
    /** The dialog's background; its own padding goes to backgroundPaddings. */
    public Drawable shadowDrawable;
    /**
     * Its left and right values are added to the window width in onCreate, so the content keeps
     * its fitted width inside a padded background.
     */
    public Rect backgroundPaddings = new Rect();
    public boolean dimEnabled;
    public float dimAlpha;
    public boolean blurBehind;
    public boolean blurredBackground;
    public boolean blurFullscreen;
    public float blurAlpha;
    public float blurOpacity;
    public boolean drawBackground;
    public boolean showAnimated;
    /**
     * Bottom padding of the message in dp, not pixels.
     */
    public int itemsPadding;
    public int[] containerLocation;
    public BitmapDrawable[] shadowDrawables;
    public boolean[] shadowVisibility;
    public AnimatorSet[] shadowAnimations;
    /** Shows the dialog where showing has to wait for the window. */
    public Runnable showRunnable;
    /** Screen width in pixels when the width was last fitted. */
    public int screenWidth;
    /**
     * Null until onCreate runs, and stays null when the button's text is null.
     */
    private TextView positiveButton;
    private TextView negativeButton;

    public TipsAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /** Window blur behind a dialog exists from Android 12 (API 31). */
    public static boolean canBlur() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Features must be requested before any content is set, so this call has to come before
        // setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackground(shadowDrawable != null ? shadowDrawable : new ColorDrawable(backgroundColor));
        int pad = dp(24);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setPadding(pad, pad, pad, dp(8));
            container.addView(titleView);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(getContext());
            messageView.setText(message);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            messageView.setMovementMethod(new ClearSelectionLinkMovementMethod());
            messageView.setPadding(pad, dp(8), pad, dp(itemsPadding));
            container.addView(messageView);
        }
        if (customView != null) {
            container.addView(customView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, customViewHeight));
        }
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        buttons.setPadding(dp(8), dp(8), dp(8), dp(8));
        // Negative is added first, so with end gravity it sits before the positive button, for
        // example to its left in a left-to-right layout.
        negativeButton = addButton(buttons, negativeButtonText, negativeButtonListener, DialogInterface.BUTTON_NEGATIVE);
        positiveButton = addButton(buttons, positiveButtonText, positiveButtonListener, DialogInterface.BUTTON_POSITIVE);
        container.addView(buttons);
        setContentView(container);
        // A transparent window background leaves the container's drawable as the only visible
        // background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // The width is the smaller of 356dp and the screen width less 56dp, plus the paddings: at
        // density 2 on a 720px screen, min(712, 608) = 608px; from a 412dp-wide screen upward, the
        // 356dp cap applies.
        params.width = Math.min(dp(356), screenWidth - dp(56)) + backgroundPaddings.left + backgroundPaddings.right;
        // Without dimEnabled, dimAlpha is ignored and the window keeps the dim setting it already
        // has.
        if (dimEnabled) {
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = dimAlpha;
        }
        window.setAttributes(params);
        // Only a listener set before creation is attached.
        if (dismissListener != null) {
            setOnDismissListener(dismissListener);
        }
    }

    private TextView addButton(LinearLayout row, CharSequence text, DialogInterface.OnClickListener listener, int which) {
        // A null text skips the button entirely; an empty string still makes one.
        if (text == null) {
            return null;
        }
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setPadding(dp(12), dp(10), dp(12), dp(10));
        button.setOnClickListener(v -> {
            // The listener runs before any dismiss, so it still sees the dialog open; with a null
            // listener the button only closes the dialog when dismissByButtons is set.
            if (listener != null) {
                listener.onClick(this, which);
            }
            if (dismissByButtons) {
                dismiss();
            }
        });
        row.addView(button);
        return button;
    }

    /** The positive (-1) or negative (-2) button, or null when it has no text or is not built yet. */
    public View getButton(int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            return positiveButton;
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            return negativeButton;
        }
        return null;
    }

    private int dp(float value) {
        // Converts dp to pixels with the current density and rounds, so 24dp at density 2.625
        // gives 63px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics()));
    }
}
