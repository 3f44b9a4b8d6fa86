package com.chat.uikit.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.base.HasRootView;
import app.click.ClickListener;
import app.dispatch.CallbackWrapper;
import app.messages.MessageModel;
import app.ui.binding.ButtonFrameBinding;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.google.android.material.button.MaterialButton;

/**
 * Backs the messages up to the server or restores them: one button, and a progress frame while the
 * request runs.
 */
public class BackupRestoreMessageActivity extends WKBaseActivity {

    @Override
    protected HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_button_frame_layout, null, false);
        return new ButtonFrameBinding((LinearLayout) view, (FrameLayout) view.findViewById(R.id.containerView),
                (MaterialButton) view.findViewById(R.id.actionButton));
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.backup_messages);
    }

    @Override
    protected void initListener() {
        bindingOf(this).actionButton.setOnClickListener(new ClickListener(this, 9));
    }

    /**
     * The button starts the backup: it is disabled and the progress frame shows until the result,
     * which CallbackWrapper hands back here.
     */
    public static void handleClick(BackupRestoreMessageActivity activity) {
        ButtonFrameBinding binding = bindingOf(activity);
        binding.actionButton.setAlpha(0.5f);
        binding.actionButton.setEnabled(false);
        binding.containerView.setVisibility(View.VISIBLE);
        MessageModel.instance.backupMessages(new CallbackWrapper(activity, 0));
    }

    public static ButtonFrameBinding bindingOf(BackupRestoreMessageActivity activity) {
        return (ButtonFrameBinding) activity.wkVBinding;
    }
}
