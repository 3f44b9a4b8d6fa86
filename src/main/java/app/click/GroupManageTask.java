/*
 * Runnable whose action number picks one group management entry point for the view's channel. Each
 * entry point opens a UI step or sends a request, and the reply comes back through another
 * listener in this package. Actions 0 and 1 open the member picker with a GroupManageCallback of
 * kind 4 or 5 as a marker. Action 2 asks for confirmation and leaves the disband request to
 * ActionClickListener kind 0. Action 3 toggles the group mute through ChannelUpdateTask, and any
 * other action lists the members the current user may mute and hands the choice to
 * GroupManageClickListener kind 0.
 */
package app.click;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseModel;
import com.chat.uikit.group.GroupManageView;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelMember;
import com.lorvevan.wukongim.manager.ChannelManager;
import com.lorvevan.wukongim.manager.ChannelMembersManager;

import java.util.ArrayList;
import java.util.List;

import app.popup.ListUtils;
import appcontext.AppContextHolder;
import group.GroupModelHolder;
import group.GroupService;
import app.callback.MultiCallback;

public final class GroupManageTask implements Runnable {

    public final int action;
    public final GroupManageView view;

    public GroupManageTask(GroupManageView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // 转让群主
                ArrayList transferCandidates = view.getSelectableMembers();
                view.showMemberPicker(view.getContext().getString(R.string.group_manage_transfer),
                        transferCandidates, new GroupManageCallback(view, 4));
                break;

            case 1:
                // 设置管理员
                ArrayList managerCandidates = view.getSelectableMembers();
                view.showMemberPicker(view.getContext().getString(R.string.group_manage_manager),
                        managerCandidates, new GroupManageCallback(view, 5));
                break;

            case 2:
                // 解散群
                WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(view.channelId, (byte) 2);
                // Channel type 2 is the group type used throughout this package; if the channel is
                // not stored locally, the raw channel ID is shown instead of a name.
                String channelName = channel != null ? channel.channelName : view.channelId;
                new AlertDialog.Builder(view.getContext()).setTitle(R.string.group_manage_disband)
                        .setMessage(view.getContext().getString(R.string.group_manage_disband_confirm, channelName))
                        .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.sure,
                                new ActionClickListener(view, 0))
                        .show();
                break;

            case 3:
                // 禁言群｜解禁
                ChannelManager channelManager = WKIM.getInstance().getChannelManager();
                String channelId = view.channelId;
                WKChannel groupChannel = channelManager.getChannel(channelId, (byte) 2);
                // A missing channel counts as not muted, so the request then asks for value 1.
                boolean mute = groupChannel != null && groupChannel.forbidden == 1;
                WKBaseModel model = GroupModelHolder.instance;
                // The state before the request goes in as flag, and on success ChannelUpdateTask
                // stores its inverse locally.
                ChannelUpdateTask task = new ChannelUpdateTask(view, groupChannel, mute, 0);
                model.request(WKBaseModel.createService(GroupService.class).setForbidden(channelId, mute ? 0 : 1),
                        new MultiCallback(task, 19));
                break;

            default:
                // 禁言成员
                ChannelMembersManager membersManager = WKIM.getInstance().getChannelMembersManager();
                String groupId = view.channelId;
                String myUid = view.loginUid;
                WKChannelMember me = membersManager.getMember(groupId, (byte) 2, myUid);
                // A current user missing from the local member table counts as role 0, so only the
                // self and role 1 exclusions apply.
                int myRole = me == null ? 0 : me.role;
                List<WKChannelMember> members = WKIM.getInstance().getChannelMembersManager().getMembers(groupId,
                        (byte) 2);
                List<WKChannelMember> filtered = new ArrayList<WKChannelMember>();
                if (ListUtils.isNotEmpty(members)) {
                    for (int i = 0, size = members.size(); i < size; i++) {
                        WKChannelMember member = members.get(i);
                        // A member is kept if it is not null, has a UID, is not the current user,
                        // is not role 1, and is not role 2 when the current user is also role 2.
                        // Example: a role 2 user sees neither role 1 nor role 2 members, while a
                        // role 1 user still sees role 2 members.
                        if (member != null && !TextUtils.isEmpty(member.memberUID)
                            && !myUid.equals(member.memberUID)
                            && member.role != 1
                            && !(myRole == 2
                            && member.role == 2)) {
                            filtered.add(member);
                        }
                    }
                }
                // With nobody left to list, a toast appears instead of the dialog.
                if (filtered.isEmpty()) {
                    String emptyTip = view.getContext().getString(R.string.group_manage_empty);
                    Toast toast = Toast.makeText(AppContextHolder.instance.getContext(), emptyTip, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, 0, 400);
                    toast.show();
                } else {
                    // names follows the order of filtered, so a row index reported by the dialog
                    // maps straight to a member.
                    String[] names = new String[filtered.size()];
                    for (int i = 0; i < filtered.size(); i++) {
                        names[i] = view.getMemberDisplayName(filtered.get(i));
                    }
                    new AlertDialog.Builder(view.getContext())
                        .setTitle(view.getContext().getString(R.string.group_manage_forbidden_member))
                        .setItems(names, new GroupManageClickListener(view, filtered, 0))
                        .setNegativeButton(view.getContext().getString(R.string.cancel), null).show();
                }
                break;
        }
    }
}
