package com.chat.uikit.user;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;

/**
 * The user's own avatar, large; a new one is picked from the gallery.
 */
public class MyHeadPortraitActivity extends WKBaseActivity {
    public ImageView avatarIv;

    @Override
    protected HasRootView getViewBinding() {
        avatarIv = new ImageView(this);
        avatarIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return () -> avatarIv;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.head_portrait);
    }

    /** Opens the picker for an image; the pick comes back under requestCode. */
    public static void chooseImage(MyHeadPortraitActivity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            avatarIv.setImageURI(data.getData());
        }
    }
}
