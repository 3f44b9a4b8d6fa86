/*
 * One object serves two callback roles, and kind decides how target and data are cast. As a
 * ResultListener it handles the reply to a group mute request: on status 200 it writes the
 * channel's new forbidden value locally and closes the host screen, and otherwise it shows the
 * reason in a toast. As a thread callback it forwards to the refresh notification of the channel
 * manager for kind 1, the member manager for kind 2, or the message manager for any other kind.
 */
package app.click;

import android.os.Parcelable;
import android.view.Gravity;
import android.widget.Toast;

import com.chat.uikit.group.GroupManageView;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelMember;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.manager.BaseManager;
import com.lorvevan.wukongim.manager.ChannelManager;
import com.lorvevan.wukongim.manager.ChannelMembersManager;
import com.lorvevan.wukongim.manager.MsgManager;

import appcontext.AppContextHolder;
import app.chat.forward.ResultListener;

public final class ChannelUpdateTask implements ResultListener, BaseManager.ICheckThreadBack {

    public final int kind;
    public final Object target;
    public final Parcelable data;
    /**
     * For a mute reply, flag holds the group's mute state from before the request.
     */
    public final boolean flag;

    public ChannelUpdateTask(Object target, Parcelable data, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.flag = flag;
    }

    @Override
    public void onResult(int status, String reason) {
        // Every kind takes this path, so target must be a GroupManageView and data a WKChannel or
        // null, or a cast throws ClassCastException.
        switch (kind) {
            default:
                GroupManageView view = (GroupManageView) target;
                WKChannel channel = (WKChannel) data;
                if (status == 200) {
                    // A null channel skips the local write, but the screen still closes on
                    // success.
                    if (channel != null) {
                        // The stored value is the inverse of the state before the request: flag
                        // true (was muted) gives forbidden 0, and false gives 1. This matches the
                        // value GroupManageTask sends to setForbidden.
                        channel.forbidden = flag ? 0 : 1;
                        WKIM.getInstance().getChannelManager().saveOrUpdateChannel(channel);
                    }
                    view.finishHostActivity();
                } else {
                    Toast toast = Toast.makeText(AppContextHolder.instance.getContext(), reason, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, 0, 400);
                    toast.show();
                }
                break;
        }
    }

    @Override
    public void onMainThread() {
        // The cast types follow kind, so a target or data of another type throws
        // ClassCastException.
        switch (kind) {
            case 1:
                ChannelManager.notifyRefreshChannel((ChannelManager) target, (WKChannel) data, flag);
                break;

            case 2:
                ChannelMembersManager.notifyRefreshMember((ChannelMembersManager) target, (WKChannelMember) data, flag);
                break;

            default:
                MsgManager.notifyRefreshMsg((MsgManager) target, (WKMsg) data, flag);
                break;
        }
    }
}
