package com.chat.uikit.chat;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.base.HasRootView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;

/**
 * Shows the image at the extra "path" before it is sent; the edited file goes back as the
 * result's "path".
 */
public class PreviewNewImgActivity extends WKBaseActivity {

    @Override
    protected HasRootView getViewBinding() {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = getIntent().getStringExtra("path");
        if (path != null) imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        return () -> imageView;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.preview);
    }
}
