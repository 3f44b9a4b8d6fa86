/*
 * Serves the group notice screen in two roles. As a menu item click it starts saving through
 * GroupNoticeActivity.saveNotice. As a result listener it closes the screen on status 200, and on
 * any other status it stops the title loading indicator and shows the reason.
 */
package app.click;

import com.chat.base.entity.PopupMenuItem;
import com.chat.uikit.group.GroupNoticeActivity;

import app.chat.forward.ResultListener;

public final class GroupNoticeCallback implements ResultListener, PopupMenuItem.IClick {

    public final GroupNoticeActivity activity;

    public GroupNoticeCallback(GroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, String reason) {
        if (status == 200) {
            activity.finish();
        } else {
            activity.hideTitleRightLoading();
            activity.showToast(reason);
        }
    }

    @Override
    public void onClick() {
        GroupNoticeActivity.saveNotice(activity);
    }
}
