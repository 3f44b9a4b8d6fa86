package com.chat.uikit.setting;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.files.FontSizeActivityHolder;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.PreferencesStore;
import com.chat.uikit.view.FontSizeView;

/**
 * Picks the chat text size on a scale; a sample message shows the size picked. Position 1 is the
 * standard size, STANDARD_SP, and each step changes it by STEP_SP. FontSizeView is the scale.
 */
public class WKSetFontSizeActivity extends WKBaseActivity {
    public static final int STANDARD_SP = 16;
    public static final int STEP_SP = 2;
    public TextView previewTv;

    @Override
    protected HasRootView getViewBinding() {
        previewTv = new TextView(this);
        int pad = Math.round(15 * getResources().getDisplayMetrics().density);
        previewTv.setPadding(pad, pad, pad, pad);
        previewTv.setText(R.string.font_size_preview);
        String stored = PreferencesStore.getInstance().getString("font_size_position");
        FontSizeView scale = new FontSizeView(this);
        scale.setChangeCallbackListener(new FontSizeActivityHolder(this));
        scale.setDefaultPosition(stored == null || stored.isEmpty() ? 1 : Integer.parseInt(stored));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(previewTv);
        layout.addView(scale, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(120 * getResources().getDisplayMetrics().density)));
        return () -> layout;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.font_size);
    }

    /** Keeps the picked scale position and sizes the sample text by it. */
    public static void applyFontSize(WKSetFontSizeActivity activity, int position) {
        PreferencesStore.getInstance().putString("font_size_position", String.valueOf(position));
        activity.previewTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, STANDARD_SP + (position - 1) * STEP_SP);
    }
}
