/*
 * Result listener for group management requests, where kind names the request being answered.
 * After a success for kinds 1 to 3 it first resyncs the group's members and then reports the
 * outcome. Kinds 0 to 2 pass reason and status to the view's showResultToast and differ only in
 * its last argument. Other kinds show the failure reason or a done message in a toast.
 * GroupManageClickListener also reads kind 4 of a picker's callback as the transfer path and any
 * other kind as the manager toggle.
 */
package app.click;

import android.view.Gravity;
import android.widget.Toast;

import cn.txjdsk.tongxin.R;

import com.chat.uikit.group.GroupManageView;

import appcontext.AppContextHolder;
import app.chat.forward.ResultListener;
import group.GroupModelHolder;

public final class GroupManageCallback implements ResultListener {
    public final int kind;
    public final GroupManageView view;

    public GroupManageCallback(GroupManageView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onResult(int status, String reason) {
        // The managers (kind 1), the owner (kind 2) or a member's mute (kind 3) changed: the group's members are loaded again.
        if (status == 200 && (kind == 1 || kind == 2 || kind == 3)) GroupModelHolder.instance.syncGroupMembers(view.channelId, null);
        switch (kind) {
            case 0:
                view.showResultToast(reason, status, true);
                break;

            case 1:
                view.showResultToast(reason, status, false);
                break;

            case 2:
                view.showResultToast(reason, status, true);
                break;

            default:
                // Reached by every kind other than 0 to 2; the top offset of 400 keeps these
                // toasts in the same place as the others in this package.
                if (status != 200) {
                    Toast toast = Toast.makeText(AppContextHolder.instance.getContext(), reason, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, 0, 400);
                    toast.show();
                } else {
                    String doneTip = view.getContext().getString(R.string.group_manage_done);
                    Toast toast = Toast.makeText(AppContextHolder.instance.getContext(), doneTip, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, 0, 400);
                    toast.show();
                    // A success for kind 3 reloads the group info here as well as resyncing the
                    // members above.
                    GroupModelHolder.instance.refreshGroupInfo(view.channelId, null);
                }
                break;
        }
    }
}
