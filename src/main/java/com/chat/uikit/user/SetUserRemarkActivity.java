/*
 * Edits the remark for the user in the "uid" extra. The box is prefilled from the IM store's
 * person channel (type 1), and a save button is added below it. A tap trims the text and passes it
 * to FriendModel.updateRemark, together with a MultiActionCallback that carries the same remark
 * text.
 */
package com.chat.uikit.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.base.HasRootView;
import app.dispatch.MultiActionCallback;
import app.dispatch.CallbackDispatcher;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;

import friend.FriendModel;

/**
 * Sets the remark under which the user sees the friend in the extra "uid". Saving sends it to the
 * app server; once accepted, MultiActionCallback's remark branch stores it and closes the screen.
 */
public class SetUserRemarkActivity extends WKBaseActivity {
    public String uid;
    private EditText contentEt;
    private Button saveBtn;

    @Override
    protected HasRootView getViewBinding() {
        // Read here, not in initView, because the prefill below needs uid before the view is
        // returned.
        uid = getIntent().getStringExtra("uid");
        View view = getLayoutInflater().inflate(R.layout.act_uikit_edit_layout, null, false);
        contentEt = view.findViewById(R.id.contentEt);
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(uid, (byte) 1);
        // With no stored channel, the box starts empty.
        if (channel != null) contentEt.setText(channel.channelRemark);
        saveBtn = new Button(this);
        saveBtn.setText(R.string.wklogin_save);
        ((LinearLayout) view).addView(saveBtn);
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.set_remark);
    }

    @Override
    protected void initListener() {
        saveBtn.setOnClickListener(v -> {
            // A remark that is empty after trimming is still sent; nothing here blocks it.
            String remark = contentEt.getText().toString().trim();
            FriendModel.instance.updateRemark(uid, remark, new CallbackDispatcher(new MultiActionCallback(this, remark, 24), 23));
        });
    }
}
