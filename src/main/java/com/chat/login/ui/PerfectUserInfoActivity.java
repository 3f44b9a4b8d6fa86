/*
 * Builds the profile-completion screen from an inflated layout and runs two flows on it. Saving
 * trims the name field, rejects an empty name, keeps it in name, shows the loading popup and sends
 * it to the server. onSaveResult then closes the popup; on code 200 it writes the name into the
 * cached user info, runs the start-up task, asks for the tab screen and finishes. Tapping the
 * avatar starts an image pick whose result goes to AvatarUpload.crop, and the cropped file's path
 * is uploaded.
 */
package com.chat.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.base.HasRootView;
import app.chat.callback.CallbackHandler;
import app.dispatch.LoginModel;
import app.dispatch.LoginService;
import appcontext.AppContextHolder;
import avatar.AvatarCallback;
import avatar.AvatarUpload;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.base.WKBaseModel;
import com.chat.base.common.CallbackDispatcher;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import event.EventDispatcher;

import databinding.ActivityPerfectUserInfoBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile completion after the first login: the user picks a name, which is saved on the server
 * before the tab screen opens. A tap on the avatar picks an image, which is cropped and uploaded as
 * the user's avatar (CallbackHandler.refreshAvatar then shows it and hides the upload hint).
 */
public class PerfectUserInfoActivity extends WKBaseActivity {
    /**
     * Request code of the image pick, told apart from AvatarUpload.CROP in onActivityResult.
     */
    private static final int PICK_AVATAR = 200;
    /** The name being saved, kept until the server confirms it. */
    public String name;

    @Override
    public final HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_perfect_user_info_layout, null, false);
        View avatar = view.findViewById(R.id.avatarView);
        // The layout's root must be a LinearLayout, and the avatar's image view is looked up
        // inside avatarView.
        return new ActivityPerfectUserInfoBinding((LinearLayout) view,
                new ActivityPerfectUserInfoBinding.AvatarBinding(avatar, avatar.findViewById(R.id.avatarIv)),
                view.findViewById(R.id.uploadHint), view.findViewById(R.id.nameEt), view.findViewById(R.id.saveBtn));
    }

    @Override
    public final void initListener() {
        ((ActivityPerfectUserInfoBinding) wkVBinding).saveBtn.setOnClickListener(v -> save());
        ((ActivityPerfectUserInfoBinding) wkVBinding).avatarView.root.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_AVATAR));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class runs first; then a cancelled or empty result stops both steps.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == PICK_AVATAR && data.getData() != null) {
            // First step: the picked image goes to cropping, whose result comes back here under
            // AvatarUpload.CROP.
            AvatarUpload.crop(this, data.getData());
        } else if (requestCode == AvatarUpload.CROP && data.getStringExtra("path") != null) {
            CallbackHandler upload = new CallbackHandler(new AvatarCallback(this), 0);
            // Second step: the cropped file's path from the "path" extra is uploaded, and the
            // upload result goes to refreshAvatar.
            AvatarUpload.upload(data.getStringExtra("path"), upload::refreshAvatar);
        }
    }

    @Override
    public final void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wklogin_perfect_user_info);
    }

    public void save() {
        ActivityPerfectUserInfoBinding binding = (ActivityPerfectUserInfoBinding) wkVBinding;
        // A null Editable counts as empty, and surrounding spaces are dropped, so a name made only
        // of spaces is rejected.
        String text = binding.nameEt.getText() == null ? "" : binding.nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast(R.string.wklogin_input_name);
            return;
        }
        // Kept before the request so onSaveResult can write this exact name into the cached user
        // info.
        name = text;
        loadingPopup.show();
        Map<String, Object> body = new HashMap<>();
        body.put("name", text);
        LoginModel.INSTANCE.request(WKBaseModel.createService(LoginService.class).updateCurrentUser(body),
                new CallbackDispatcher(new CallbackHandler(this, 2), 1));
    }

    /** Code 200 keeps the new name and opens the tab screen; any other code shows a failure. */
    public static void onSaveResult(PerfectUserInfoActivity activity, int code) {
        // The popup that save showed is dismissed for every code.
        activity.loadingPopup.dismiss();
        if (code != 200) {
            // The screen stays open so the user can try again.
            activity.showToast(R.string.wklogin_save_failed);
            return;
        }
        UserInfoEntity info = ChatConfig.getUserInfo();
        info.name = activity.name;
        ChatConfig.setUserInfo(info);
        AppContextHolder.initTask.start(activity.getPackageName(), activity.getApplication());
        EventDispatcher.instance.dispatch(null, "show_tabs");
        activity.finish();
    }

    public static HasRootView getViewBinding(PerfectUserInfoActivity activity) {
        return activity.wkVBinding;
    }

    public static HasRootView getLayoutBinding(PerfectUserInfoActivity activity) {
        return activity.wkVBinding;
    }
}
