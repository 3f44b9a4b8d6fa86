package com.chat.uikit.user;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.ChatConfig;

/**
 * Edits the user's own name.
 */
public class UpdateUserInfoActivity extends WKBaseActivity {

    @Override
    protected HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_uikit_edit_layout, null, false);
        ((EditText) view.findViewById(R.id.contentEt)).setText(ChatConfig.getUserInfo().name);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.update_name);
    }

    /** A 200 answer closes the screen with RESULT_OK; any other shows message. */
    public static void onUpdateResult(UpdateUserInfoActivity activity, int code, String message) {
        if (code == 200) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showToast(message);
        }
    }
}
