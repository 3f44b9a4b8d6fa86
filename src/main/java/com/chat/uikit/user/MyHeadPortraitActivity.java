package com.chat.uikit.user;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.base.HasRootView;
import app.dispatch.CallbackDispatcher;
import app.ui.binding.ImageItemBinding;
import avatar.AvatarUpload;
import imaging.AvatarLoader;
import usermenu.HeadPortraitMenu;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.ChatConfig;
import com.chat.base.config.UrlConfig;
import com.chat.base.entity.PopupMenuItem;

/**
 * The user's own avatar, large. Its menu (the title bar's action, request code 200) and a tap on
 * the large avatar (request code 400) pick a new image, which is cropped, uploaded and shown.
 */
public class MyHeadPortraitActivity extends WKBaseActivity {
    private final CallbackDispatcher menu = new CallbackDispatcher(new HeadPortraitMenu(this), 0);

    @Override
    protected HasRootView getViewBinding() {
        LinearLayout root = new LinearLayout(this);
        AppCompatImageView avatarIv = new AppCompatImageView(this);
        avatarIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        avatarIv.setOnClickListener(v -> menu.openLargeHeadPortrait());
        root.addView(avatarIv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        return new ImageItemBinding(root, avatarIv);
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.head_portrait);
    }

    @Override
    protected PopupMenuItem getTitleRightItem() {
        return new PopupMenuItem(getString(R.string.change_avatar), 0, () -> menu.openHeadPortrait(avatarUrl()));
    }

    @Override
    protected void initView() {
        showAvatar();
    }

    private String avatarUrl() {
        return UrlConfig.getAvatarUrl(ChatConfig.getUid(), (byte) 1);
    }

    private void showAvatar() {
        AvatarLoader.loadAvatar(this, avatarUrl(), AvatarUpload.cacheKey(ChatConfig.getUid()), ((ImageItemBinding) wkVBinding).imageView);
    }

    /** Opens the picker for an image; the pick comes back under requestCode. */
    public static void chooseImage(MyHeadPortraitActivity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** A picked image goes to the crop; the cropped one (its "path") is uploaded and then shown. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        if ((requestCode == 200 || requestCode == 400) && data.getData() != null) {
            AvatarUpload.crop(this, data.getData());
        } else if (requestCode == AvatarUpload.CROP && data.getStringExtra("path") != null) {
            AvatarUpload.upload(data.getStringExtra("path"), code -> {
                if (code == 200) showAvatar();
                else showToast(R.string.save_failed);
            });
        }
    }
}
