/*
 * Shows the logged-in user's QR code by reusing the group QR layout with the user's own name
 * filled in. initView starts UserQrLoader, and handleQrResult puts the answer on screen.
 */
package com.chat.uikit.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.ChatConfig;
import com.chat.uikit.enity.UserQr;
import com.chat.uikit.group.GroupQrActivity;

import usermenu.UserQrLoader;

/**
 * The user's own QR code, which others scan to add the user.
 */
public class UserQrActivity extends WKBaseActivity {

    @Override
    protected HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_group_qr_layout, null, false);
        ((TextView) view.findViewById(R.id.nameTv)).setText(ChatConfig.getUserInfo().name);
        // The binding hands back the single view inflated above, with the name already set.
        return () -> view;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.my_qr);
    }

    @Override
    protected void initView() {
        new UserQrLoader(this).load();
    }

    /** A 200 answer draws the code and its hint; any other code shows msg. */
    public static void handleQrResult(UserQrActivity activity, int code, String msg, UserQr qr) {
        // A failed request or a missing body shows the server's message as a toast and leaves the
        // code image and the hint empty.
        if (code != 200 || qr == null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        ((ImageView) activity.findViewById(R.id.qrIv)).setImageBitmap(GroupQrActivity.qrBitmap(qr.data));
        ((TextView) activity.findViewById(R.id.expireTv)).setText(qr.des);
    }
}
