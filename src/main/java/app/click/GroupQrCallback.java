/*
 * A menu item click on the group QR screen calls GroupQrActivity.saveQrCode, and once an image is
 * saved the screen shows the saved-to-album message without using the saved path.
 */
package app.click;

import cn.txjdsk.tongxin.R;

import com.chat.base.entity.PopupMenuItem;
import com.chat.uikit.group.GroupQrActivity;

import app.popup.SaveImageCallback;

public final class GroupQrCallback implements PopupMenuItem.IClick, SaveImageCallback {
    public final GroupQrActivity activity;

    public GroupQrCallback(GroupQrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaved(String path) {
        activity.showToast(R.string.saved_album);
    }

    @Override
    public void onClick() {
        GroupQrActivity.saveQrCode(activity);
    }
}
