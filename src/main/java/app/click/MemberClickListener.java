/*
 * Confirm button listener for a single member, where kind chooses the action. Kind 0 clears the
 * member's mute by calling updateMemberSetting with setting 0 and value 0. Any other kind sends an
 * ownership transfer of the view's group to this member. The reply goes to GroupManageCallback
 * kind 2, which resyncs the members on success before showing the result.
 */
package app.click;

import android.content.DialogInterface;

import com.chat.base.base.WKBaseModel;
import com.chat.uikit.group.GroupManageView;
import com.lorvevan.wukongim.entity.WKChannelMember;

import group.GroupModelHolder;
import group.GroupService;
import app.adapter.DelegatingAdapter;

public final class MemberClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final GroupManageView view;
    public final WKChannelMember member;

    public MemberClickListener(GroupManageView view, WKChannelMember member, int kind) {
        this.kind = kind;
        this.view = view;
        this.member = member;
    }

    @Override
    public final void onClick(DialogInterface dialog, int pos) {
        switch (kind) {
            case 0:
                view.updateMemberSetting(member, 0, 0);
                break;

            default:
                WKBaseModel model = GroupModelHolder.instance;
                GroupManageCallback callback = new GroupManageCallback(view, 2);
                model.request(WKBaseModel.createService(GroupService.class)
                        .transferOwner(view.channelId, member.memberUID), new DelegatingAdapter(callback, 19));
                break;
        }
    }
}
