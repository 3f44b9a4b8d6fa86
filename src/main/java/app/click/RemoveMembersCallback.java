package app.click;

import android.text.TextUtils;

import cn.txjdsk.tongxin.R;

import com.chat.base.views.swipeback.SwipeBackActivity;
import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.group.GroupDetailActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannelMember;
import com.lorvevan.wukongim.interfaces.IRemoveChannelMember;

import java.util.List;

import app.popup.ListUtils;
import endpoint.EndpointManager;

/**
 * Reacts to members being removed from a channel. Kind 0 casts the activity to GroupDetailActivity
 * and any other kind casts it to ChatActivity, so the kind passed in must match the activity
 * given.
 */
public final class RemoveMembersCallback implements IRemoveChannelMember {
    public final int kind;
    public final SwipeBackActivity activity;

    public RemoveMembersCallback(SwipeBackActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onRemoveMembers(List list) {
        switch (kind) {
            case 0:
                GroupDetailActivity activity = (GroupDetailActivity) this.activity;

                if (ListUtils.isNotEmpty(list)) {
                    // Each removed member is matched against memberAdapter.b by UID (case
                    // ignored), channel ID and channel type 2. The break drops only the first
                    // matching entry for each removed member.
                    for (int i2 = 0, size = list.size(); i2 < size; i2++) {
                        for (int j = 0,
                                size1 = activity.memberAdapter.b.size(); j < size1; j++) {

                            if (((WKChannelMember) list.get(i2)).memberUID.equalsIgnoreCase(((WKChannelMember)
                                    activity.memberAdapter.b.get(j)).memberUID) &&
                                    ((WKChannelMember) list.get(i2)).channelID.equals(
                                            ((WKChannelMember) activity.memberAdapter.b.get(j)).channelID)
                                    && ((WKChannelMember) list.get(i2)).channelType == 2) {
                                activity.memberAdapter.removeAt(j);
                                break;
                            }
                        }
                    }
                }

                // The title count is read from the local member store after the removal, and only
                // when groupType is 0.
                if (activity.groupType == 0) {
                    int groupMemberCount =
                            WKIM.getInstance().getChannelMembersManager().getMemberCount(activity.groupId, (byte) 2);
                    activity.titleView.setText(activity.getString(R.string.chat_info) + "(" + groupMemberCount + ")");
                }
                break;

            default:
                ChatActivity activity1 = (ChatActivity) this.activity;

                // Only the first removed member is checked, so the whole list is taken to belong
                // to this chat. Removals for another channel or type are ignored.
                if (ListUtils.isNotEmpty(list)
                        && !TextUtils.isEmpty(((WKChannelMember) list.get(0)).channelID)
                        && ((WKChannelMember) list.get(0)).channelID.equals(activity1.channelId)
                        && ((WKChannelMember) list.get(0)).channelType == activity1.channelType) {

                    if (activity1.groupType == 0) {

                        activity1.memberCount = WKIM.getInstance().getChannelMembersManager().getMemberCount(
                                activity1.channelId, activity1.channelType);

                        activity1.binding.titleBar.subtitleView
                                .setText(String.format(activity1.getString(R.string.group_member),
                                        activity1.memberCount));
                    }

                    // Member state is refreshed before the updated channel info is pushed out.
                    activity1.refreshMemberState();
                    EndpointManager.instance.updateChannel(activity1.getChannel());
                }
                break;
        }
    }
}
