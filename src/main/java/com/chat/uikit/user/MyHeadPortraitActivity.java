package com.chat.uikit.user;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.base.HasRootView;
import app.ui.binding.ImageItemBinding;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;

/**
 * The user's own avatar, large; a new one is picked from the gallery.
 */
public class MyHeadPortraitActivity extends WKBaseActivity {

    @Override
    protected HasRootView getViewBinding() {
        LinearLayout root = new LinearLayout(this);
        AppCompatImageView avatarIv = new AppCompatImageView(this);
        avatarIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(avatarIv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        return new ImageItemBinding(root, avatarIv);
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
            ((ImageItemBinding) wkVBinding).imageView.setImageURI(data.getData());
        }
    }
}
