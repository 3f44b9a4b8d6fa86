/*
 * Shows the image from the intent's path extra in a crop view with a confirm button below it, then
 * saves the crop as a JPEG in the cache folder and hands back its absolute path. getViewBinding
 * creates cropImageView, and the base class calls it before initView, which loads the image into
 * that view.
 */
package com.chat.base.act;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.canhub.cropper.CropImageView;
import com.chat.base.base.WKBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.binding.base.HasRootView;
import app.chat.ui.MultiCallbackHandler;
import cn.txjdsk.tongxin.R;

/**
 * Crops the image of the extra "path"; the cropped copy's path goes back as the result extra
 * "path" (through MultiCallbackHandler.onResult).
 */
public class WKCropImageActivity extends WKBaseActivity {
    /** Read by the screen's listeners; nothing depends on its value. */
    public static final int STABLE_FLAGS = 0;
    public CropImageView cropImageView;

    @Override
    protected HasRootView getViewBinding() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cropImageView = new CropImageView(this);
        // Zero height with weight 1 gives the crop view all the height the button leaves.
        root.addView(cropImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button sureBtn = new Button(this);
        sureBtn.setText(R.string.sure);
        sureBtn.setOnClickListener(v -> crop());
        root.addView(sureBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return () -> root;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.preview);
    }

    @Override
    protected void initView() {
        String path = getIntent().getStringExtra("path");
        // With no path extra the crop view stays empty.
        if (!TextUtils.isEmpty(path)) {
            cropImageView.setImageUriAsync(Uri.fromFile(new File(path)));
        }
    }

    /** Writes the cropped image to the cache folder and hands its path on. */
    public void crop() {
        Bitmap bitmap = cropImageView.getCroppedImage();
        // With no cropped bitmap, nothing is written and no result is sent.
        if (bitmap == null) return;
        // Each file is named by the current time in milliseconds, so crops made at different
        // moments get separate files.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // A failure to open or write the file shows save_failed and sends no path.
            showToast(R.string.save_failed);
            return;
        }
        new MultiCallbackHandler(this).onResult(file.getAbsolutePath());
    }
}
