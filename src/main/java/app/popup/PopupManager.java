/*
 * Builds and shows the app's popups: a bottom action sheet, confirm, input and tips dialogs, a
 * version-update dialog, an image viewer and long-press context menus. The static helpers each
 * configure a fresh BottomSheet, TipsAlertDialog, AlertDialog or CustomImageViewerPopup and show
 * it at once, touching no field of this class. The instance side keeps one MenuPopupWindow in
 * popup: showPopupMenu derives a point from a view's position and passes it to showMenuPopup,
 * which builds the menu rows and replaces popup, and the window clears that field again when it is
 * dismissed.
 */
package app.popup;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.chat.callback.CallbackHandler;
import app.chat.menu.MessageHandler;
import app.click.ActionClickListener;
import app.click.GroupManageClickListener;
import com.chat.base.ui.components.BottomSheet;
import app.components.TipsAlertDialog;
import app.dispatch.MultiActionCallback;
import app.image.PopupImageLoader;
import app.res.ColorResolver;
import app.res.DrawableResolver;
import theme.ThemeColors;
import app.touch.TouchPositionRecorder;

import cn.txjdsk.tongxin.R;

import com.chat.base.entity.AppVersion;
import com.chat.base.entity.BottomSheetItem;
import com.chat.base.entity.PopupMenuItem;
import com.chat.base.ui.components.ActionBarMenuSubItem;
import com.chat.base.views.CustomImageViewerPopup;
import com.chat.base.views.ImageViewerCallback;
import com.chat.base.views.swipeback.SwipeBackActivity;
import com.lorvevan.wukongim.entity.WKMsg;

import java.util.ArrayList;
import java.util.List;

public final class PopupManager {
    /**
     * The menu currently shown, or null; showMenuPopup overwrites it without dismissing an earlier
     * one, and MenuPopupWindow.dismiss sets it back to null only if it still refers to the window
     * being dismissed.
     */
    public MenuPopupWindow popup;

    /**
     * Shows a full-width bottom sheet on white, with the title and the item text in the theme
     * accent colour. A null entityList throws at its first size() call.
     */
    public static void showBottomSheet(final Context context, CharSequence title, final ArrayList<BottomSheetItem> entityList) {
        BottomSheet builder = new BottomSheet(context, false);
        int itemColor = ThemeColors.accentColor;
        builder.fullWidth = true;
        builder.applyTopPadding = true;
        builder.applyBottomPadding = true;
        builder.backgroundColor = Color.WHITE;
        builder.titleColor = itemColor;
        builder.itemColor = itemColor;
        View view = builder.containerView;
        if (view != null) {
            view.invalidate();
        }
        builder.bigTitle = true;
        builder.title = title;
        // Texts and icons go into parallel arrays in list order, so row i of the sheet matches
        // entityList.get(i), the same list the click listener receives; an empty list gives a
        // sheet with no rows.
        CharSequence[] texts = new CharSequence[entityList.size()];
        int[] icons = new int[entityList.size()];
        int i = 0;
        while (i < entityList.size()) {
            texts[i] = entityList.get(i).getText();
            icons[i] = entityList.get(i).getIcon();
            i++;
        }
        ActionClickListener clickListener = new ActionClickListener(entityList, 2);
        builder.items = texts;
        builder.itemIcons = icons;
        builder.itemClickListener = clickListener;
        builder.show();
        builder.setCanceledOnTouchOutside(true);
        // After show(), the sheet's shadow drawable is tinted with the screen background colour
        // using MULTIPLY blending.
        int color = ColorResolver.getColor(context, R.color.screen_bg);
        builder.shadowDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Shows a two-button confirm dialog. An empty title falls back to the tips string, and empty
     * button names fall back to the cancel and sure strings. sureTextColor of 0 selects
     * colorAccent; any other value is used as a colour int as it stands, so fully transparent
     * black cannot be requested.
     */
    public static void showConfirmDialog(
            final Context context, String title, CharSequence message, boolean outsideTouch,
            String cancelBtnName, String sureBtnName, int sureTextColor, final IndexClickListener indexClickListener) {
        final TipsAlertDialog dialog = new TipsAlertDialog(context, R.style.TransparentDialog);

        // Base set-up shared with showInputDialog and showTipsDialog: two-slot arrays for shadow
        // state and container location, item padding of 12, an animated show, and dismissal by the
        // buttons.
        dialog.customViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.shadowDrawables = new BitmapDrawable[2];
        dialog.shadowVisibility = new boolean[2];
        dialog.shadowAnimations = new AnimatorSet[2];
        dialog.itemsPadding = 12;
        dialog.dismissByButtons = true;
        dialog.drawBackground = true;
        dialog.containerLocation = new int[2];
        dialog.showAnimated = true;
        dialog.showRunnable = new com.lorvevan.wukongim.db.ActionRunnable(dialog, 23);
        new ArrayList();

        dialog.dimEnabled = true;
        dialog.dimAlpha = 0.5F;
        dialog.blurAlpha = 0.8F;
        dialog.blurBehind = TipsAlertDialog.canBlur();
        dialog.backgroundColor = ColorResolver.getColor(context, R.color.screen_bg);
        boolean isDark = ThemeColors.isDarkTheme();
        // Blur is on when the device can blur, or when it cannot and the theme is dark. The
        // assignments just before show() then set blurredBackground to true and blurAlpha to 1.0
        // in every case, so those are the values the dialog is shown with.
        dialog.blurredBackground = dialog.blurBehind || !TipsAlertDialog.canBlur() && isDark;

        dialog.backgroundPaddings = new Rect();
        dialog.shadowDrawable = DrawableResolver.getDrawable(context, R.mipmap.popup_fixed_alert3);
        dialog.blurOpacity = !isDark ? 0.985F : 0.8F;
        // The shadow is tinted with the background colour, and its padding is read into
        // backgroundPaddings, which is why that Rect is created first.
        dialog.shadowDrawable.setColorFilter(new PorterDuffColorFilter(dialog.backgroundColor, PorterDuff.Mode.MULTIPLY));
        dialog.shadowDrawable.getPadding(dialog.backgroundPaddings);

        if (TextUtils.isEmpty(title)) {
            dialog.title = context.getString(R.string.str_base_tips);
        } else {
            dialog.title = title;
        }
        dialog.message = message;
        if (TextUtils.isEmpty(cancelBtnName)) {
            cancelBtnName = context.getString(R.string.cancel);
        }
        if (TextUtils.isEmpty(sureBtnName)) {
            sureBtnName = context.getString(R.string.sure);
        }
        // Both buttons wrap the same indexClickListener, told apart by 1 for cancel and 2 for
        // confirm.
        DialogButtonListener leftListener = new DialogButtonListener(indexClickListener, 1);
        dialog.negativeButtonText = cancelBtnName;
        dialog.negativeButtonListener = leftListener;
        DialogButtonListener rightListener = new DialogButtonListener(indexClickListener, 2);
        dialog.positiveButtonText = sureBtnName;
        dialog.positiveButtonListener = rightListener;

        dialog.blurAlpha = 1.0F;
        dialog.blurFullscreen = true;
        dialog.blurredBackground = true;
        dialog.setCanceledOnTouchOutside(outsideTouch);
        dialog.show();

        // Button colours are applied only after show(); the cancel button always uses
        // colorAccentUn.
        TextView dialogActionBnLeft = (TextView) dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        dialogActionBnLeft.setTextColor(ColorResolver.getColor(context, R.color.colorAccentUn));
        TextView dialogActionBnRight = (TextView) dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (sureTextColor == 0) {
            dialogActionBnRight.setTextColor(ColorResolver.getColor(context, R.color.colorAccent));
        } else {
            dialogActionBnRight.setTextColor(sureTextColor);
        }
    }

    public static CustomImageViewerPopup showImageViewer(
            final Context context,
            final WKMsg msg,
            ArrayList viewLocations,
            ArrayList clickableViews,
            ImageView imageView,
            int index,
            ArrayList data,
            ImageViewerCallback listener,
            MessageHandler messageHandler) {

        // The image view's tag, when set, must be an Integer and becomes classGuid; a tag of
        // another type throws ClassCastException, and no tag gives 0.
        int classGuid = (imageView.getTag() != null) ? (Integer) imageView.getTag() : 0;
        CustomImageViewerPopup popup = new CustomImageViewerPopup(context, classGuid, msg, data, listener);
        popup.setSrcView(imageView, index);

        popup.urls = viewLocations;

        popup.imageLoader = new PopupImageLoader();
        popup.isShowIndicator = true;
        popup.isShowPlaceholder = true;
        popup.isShowSaveBtn = false;
        popup.longPressListener = new androidx.media3.common.ImageViewerLongPressCallback(classGuid, popup, viewLocations, 4);
        popup.srcViewUpdateListener = new CallbackHandler(clickableViews, 26);

        // The caller's messageHandler is wrapped in a new MessageHandler, which becomes the
        // delegate of the handler stored as popupInfo, so the viewer reaches the caller's handler
        // only through that wrapper.
        MessageHandler viewerHandler = new MessageHandler(28, false);
        messageHandler = new MessageHandler(messageHandler, 8);
        viewerHandler.delegate = messageHandler;
        popup.popupInfo = viewerHandler;

        // The popup is returned after showPages() so the caller can keep a reference to the open
        // viewer.
        popup.showPages();

        return popup;
    }

    /**
     * Shows a dialog holding one EditText and a single confirm button. The title and message are
     * set only when non-empty. The confirm listener gets the EditText together with textCallback,
     * and the dismiss listener gets the same EditText along with the context.
     */
    public static void showInputDialog(
            final Context context, String title, String description,
            String defText, String hint, int maxLen, final TextCallback textCallback) {
        final TipsAlertDialog dialog = new TipsAlertDialog(context, R.style.TransparentDialog);

        dialog.customViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.shadowDrawables = new BitmapDrawable[2];
        dialog.shadowVisibility = new boolean[2];
        dialog.shadowAnimations = new AnimatorSet[2];
        dialog.itemsPadding = 12;
        dialog.dismissByButtons = true;
        dialog.drawBackground = true;
        dialog.containerLocation = new int[2];
        dialog.showAnimated = true;
        dialog.showRunnable = new com.lorvevan.wukongim.db.ActionRunnable(dialog, 23);
        new ArrayList();

        dialog.dimEnabled = true;
        dialog.dimAlpha = 0.5F;
        dialog.blurAlpha = 0.8F;
        dialog.blurBehind = TipsAlertDialog.canBlur();
        dialog.backgroundColor = ColorResolver.getColor(context, R.color.screen_bg);
        boolean isDark = ThemeColors.isDarkTheme();
        dialog.blurredBackground = dialog.blurBehind || !TipsAlertDialog.canBlur() && isDark;

        dialog.backgroundPaddings = new Rect();
        dialog.shadowDrawable = DrawableResolver.getDrawable(context, R.mipmap.popup_fixed_alert3);
        dialog.blurOpacity = !isDark ? 0.985F : 0.8F;
        dialog.shadowDrawable.setColorFilter(new PorterDuffColorFilter(dialog.backgroundColor, PorterDuff.Mode.MULTIPLY));
        dialog.shadowDrawable.getPadding(dialog.backgroundPaddings);

        if (!TextUtils.isEmpty(title)) {
            dialog.title = title;
        }
        if (!TextUtils.isEmpty(description)) {
            dialog.message = description;
        }

        LinearLayout linearLayout = new LinearLayout(context);
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        // Default text, when given, is placed with the cursor after its last character: defText
        // "abc" puts the selection at 3.
        if (!TextUtils.isEmpty(defText)) {
            editText.setText(defText);
            editText.setSelection(defText.length());
        }

        // setFilters replaces every filter the EditText had, leaving only a MaxLengthFilter built
        // from maxLen.
        MaxLengthFilter lengthFilter = new MaxLengthFilter(maxLen);
        editText.setFilters(new InputFilter[]{lengthFilter});
        ListUtils.instance.setupEditText(context, editText);
        // Margins of 24 on the left and right.
        linearLayout.addView(editText, ListUtils.createLinearParamsWithMargins(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START, 24, 0, 24, 0));
        dialog.customView = linearLayout;
        dialog.customViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Only a positive button is configured, so this dialog has no cancel button.
        String okButtonName = context.getString(R.string.sure);
        GroupManageClickListener listener = new GroupManageClickListener(editText, textCallback, 3);
        dialog.positiveButtonText = okButtonName;
        dialog.positiveButtonListener = listener;

        dialog.dismissListener = new KeyboardDismissListener(context, editText);

        // These override the blur values computed above, as in the other dialogs.
        dialog.blurAlpha = 1.0F;
        dialog.blurFullscreen = true;
        dialog.blurredBackground = true;

        dialog.show();
        TextView okButton = (TextView) dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setTextColor(ColorResolver.getColor(context, R.color.colorAccent));
    }

    public static void showVersionUpdate(final Context context, final AppVersion appVersion) {
        // The pattern matches a newline and pads it with spaces. This edits appVersion in place, so a
        // second call pads again: " \n " becomes "  \n  ".
        appVersion.update_desc = appVersion.update_desc.replaceAll("\\n", " \n ");
        View updateView = LayoutInflater.from(context).inflate(R.layout.act_new_version_layout, null);
        TextView contentTv = updateView.findViewById(R.id.contentTv);
        TextView versionTv = updateView.findViewById(R.id.versionTv);
        contentTv.setText(appVersion.update_desc);
        versionTv.setText(context.getString(R.string.new_version, appVersion.app_version));
        TextView cancelTv = updateView.findViewById(R.id.cancelTv);
        Button sureBtn = updateView.findViewById(R.id.sureBtn);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog);
        int transparent = ColorResolver.getColor(context, R.color.transparent);
        updateView.setBackgroundColor(transparent);
        AlertDialog dialog = builder.create();
        // Outside touch cancels the dialog only when is_force is 0. A value of 1 also hides the
        // cancel text below, and any other value keeps cancel visible while still blocking
        // outside-touch cancel.
        dialog.setCanceledOnTouchOutside(appVersion.is_force == 0);
        dialog.show();
        dialog.setContentView(updateView);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width = UiUtils.displayMetrics.widthPixels;
        // Width is four fifths of the screen width with the division done first: 1080 px gives
        // 1080/5 = 216, times 4 = 864, and 1084 px also gives 864 because the remainder is
        // dropped.
        params.width = width / 5 * 4;
        if (appVersion.is_force == 1) {
            cancelTv.setVisibility(View.GONE);
        }
        window.setAttributes(params);
        // Cancel and confirm share one listener type over the same version and dialog, told apart
        // by 0 for cancel and 1 for confirm.
        cancelTv.setOnClickListener(new AppUpdateClickListener(appVersion, dialog, 0));
        sureBtn.setOnClickListener(new AppUpdateClickListener(appVersion, dialog, 1));
    }

    /**
     * Shows a single-button notice. title starts empty, so the tips string is always the title,
     * and an empty okBtnName falls back to the sure string. The only button wraps listener, tagged
     * 0.
     */
    public static void showTipsDialog(
            SwipeBackActivity context, String description, String okBtnName, IndexClickListener listener) {

        String title = "";
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.str_base_tips);
        }
        if (TextUtils.isEmpty(okBtnName)) {
            okBtnName = context.getString(R.string.sure);
        }
        final TipsAlertDialog dialog = new TipsAlertDialog(context, R.style.TransparentDialog);

        dialog.customViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.shadowDrawables = new BitmapDrawable[2];
        dialog.shadowVisibility = new boolean[2];
        dialog.shadowAnimations = new AnimatorSet[2];
        dialog.itemsPadding = 12;
        dialog.dismissByButtons = true;
        dialog.drawBackground = true;
        dialog.containerLocation = new int[2];
        dialog.showAnimated = true;
        dialog.showRunnable = new com.lorvevan.wukongim.db.ActionRunnable(dialog, 23);
        new ArrayList();

        dialog.dimEnabled = true;
        dialog.dimAlpha = 0.5F;
        dialog.blurAlpha = 0.8F;
        dialog.blurBehind = TipsAlertDialog.canBlur();
        dialog.backgroundColor = ColorResolver.getColor(context, R.color.screen_bg);
        boolean isDark = ThemeColors.isDarkTheme();
        dialog.blurredBackground = dialog.blurBehind || !TipsAlertDialog.canBlur() && isDark;

        dialog.backgroundPaddings = new Rect();
        dialog.shadowDrawable = DrawableResolver.getDrawable(context, R.mipmap.popup_fixed_alert3);
        dialog.blurOpacity = !isDark ? 0.985F : 0.8F;
        dialog.shadowDrawable.setColorFilter(new PorterDuffColorFilter(dialog.backgroundColor, PorterDuff.Mode.MULTIPLY));
        dialog.shadowDrawable.getPadding(dialog.backgroundPaddings);
        dialog.title = title;
        dialog.message = description;

        DialogButtonListener okListener = new DialogButtonListener(listener, 0);
        dialog.positiveButtonText = okBtnName;
        dialog.positiveButtonListener = okListener;

        dialog.blurAlpha = 1.0F;
        dialog.blurFullscreen = true;
        dialog.blurredBackground = true;
        dialog.show();

        TextView dialogActionBnRight = (TextView) dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        dialogActionBnRight.setTextColor(ColorResolver.getColor(context, R.color.colorAccent));
    }

    public void bindPopupMenu(View target, final ArrayList<PopupMenuItem> menuItems) {
        // loc is a one-slot array holding a two-float array, handed to both the touch recorder and
        // the long-click listener so that the two work on the same point storage.
        final float[][] loc = {new float[2]};
        target.setOnTouchListener(new TouchPositionRecorder(loc, 2));
        target.setOnLongClickListener(new ViewLongClickListener(this, loc, target, menuItems));
    }

    /**
     * Computes the menu point from the view's place in its window: x is the left edge minus the
     * measured width, and y is the top plus a quarter of the measured height. A view at (300, 500)
     * that is 120 wide and 80 high gives (180, 520). No background target is passed, so dismissal
     * skips the background reset.
     */
    public synchronized void showPopupMenu(View view, final ArrayList<PopupMenuItem> popupMenuList) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int xPos = location[0];
        int yPos = location[1];
        int rightSide = location[0] - view.getMeasuredWidth();
        int bottomSide = location[1] + view.getMeasuredHeight() / 4;
        Rect anchorBounds = new Rect(xPos, yPos, rightSide, bottomSide);
        float x = anchorBounds.right;
        float y = anchorBounds.bottom;
        float[] pos = new float[]{x, y};
        showMenuPopup(view, pos, popupMenuList, null);
    }

    /**
     * Builds a fresh menu window and stores it in popup before any rows are built. It then adds
     * one ActionBarMenuSubItem per entry, in list order, each with a click listener bound to this
     * manager and that item. An earlier popup is not dismissed here. The DeferredAction that
     * receives the anchor and position is run at once, at the very end.
     */
    public synchronized void showMenuPopup(final View anchor, float[] position, List<PopupMenuItem> popupMenuList, MultiActionCallback backgroundTarget) {
        PopupKeyTouchLayout keyTouchLayout = new PopupKeyTouchLayout(this, anchor.getContext());

        RectF rectF = new RectF();
        // Touches on the content layout go to PopupOutsideTouchListener, which gets this manager
        // and a fresh empty RectF.
        keyTouchLayout.setOnTouchListener(new PopupOutsideTouchListener(this, rectF));
        this.popup = new MenuPopupWindow(this, keyTouchLayout, backgroundTarget);

        for (int a = 0; a < popupMenuList.size(); a++) {
            PopupMenuItem data = popupMenuList.get(a);
            // The first and last flags come from the row index, so a one-item list passes true for
            // both.
            ActionBarMenuSubItem cell = new ActionBarMenuSubItem(anchor.getContext(), a == 0, a == popupMenuList.size() - 1);

            String itemTitle = data.getText();
            cell.setTextAndIcon(data.getIconResourceID(), itemTitle);

            cell.setTag(R.id.width_tag, 240);
            cell.setTag(R.id.min_width_tag, 150);
            // A colour of 0 keeps the cell's default text and icon colour; any other value tints
            // both.
            if (data.getColor() != 0) {
                cell.setTextColor(data.getColor());
                cell.setIconColor(data.getColor());
            }
            cell.refresh();

            cell.setOnClickListener(new PopupCellClickListener(this, data, 6));

            LinearLayout.LayoutParams lp = ListUtils.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            keyTouchLayout.itemsLayout.addView(cell, lp);
        }
        keyTouchLayout.setMinimumWidth(UiUtils.dpToPx(150.0F));
        keyTouchLayout.setFitItems(false);
        MenuPopupWindow menuPopup = this.popup;
        menuPopup.animationDuration = 220;
        this.popup.setOutsideTouchable(true);
        this.popup.setClippingEnabled(true);
        this.popup.setAnimationStyle(R.style.PopupAnimation);
        this.popup.setFocusable(true);
        // The layout is measured with at most 1000 dp in each direction, so it has a measured size
        // before the deferred step runs.
        keyTouchLayout.measure(View.MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(1000.0F), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(1000.0F), View.MeasureSpec.AT_MOST));
        // NOT_NEEDED keeps the focusable menu window from calling for the soft keyboard.
        this.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        this.popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        View contentView = this.popup.getContentView();
        contentView.setFocusableInTouchMode(true);

        new androidx.camera.camera2.internal.compat.DeferredAction(this, 22, anchor, position).run();
    }
}
