/*
 * Reacts to members being removed from a channel by updating the screen that shows it, with kind
 * choosing the screen. Kind 0 treats the activity as a group detail screen: it drops the removed
 * members from its member grid and, for group type 0, puts the local member total in the title.
 * Other kinds treat it as a chat screen and act only when the first removed member belongs to the
 * open channel. They then update the member count subtitle for group type 0, refresh the member
 * state and pass the channel to EndpointManager.
 */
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
                    // Each removed member is matched against memberAdapter.getData() by UID (case
                    // ignored), channel ID and channel type 2. The break drops only the first
                    // matching entry for each removed member.
                    for (int i = 0, size = list.size(); i < size; i++) {
                        // adapterSize is read once for each removed member, and the break right
                        // after removeAt stops the loop before it can index past the shortened
                        // data.
                        for (int j = 0,
                                adapterSize = activity.memberAdapter.getData().size(); j < adapterSize; j++) {

                            if (((WKChannelMember) list.get(i)).memberUID.equalsIgnoreCase(((WKChannelMember)
                                    activity.memberAdapter.getData().get(j)).memberUID) &&
                                    ((WKChannelMember) list.get(i)).channelID.equals(
                                            ((WKChannelMember) activity.memberAdapter.getData().get(j)).channelID)
                                    && ((WKChannelMember) list.get(i)).channelType == 2) {
                                activity.memberAdapter.removeAt(j);
                                break;
                            }
                        }
                    }
                }

                // Only group type 0 shows a count, and the count comes from the local member table
                // rather than from list.
                if (activity.groupType == 0) {
                    int groupMemberCount =
                            WKIM.getInstance().getChannelMembersManager().getMemberCount(activity.groupId, (byte) 2);
                    // Example: 12 members left gives the chat_info text followed by (12).
                    activity.titleView.setText(activity.getString(R.string.chat_info) + "(" + groupMemberCount + ")");
                }
                break;

            default:
                ChatActivity chatActivity = (ChatActivity) this.activity;

                // Only the first entry is compared with the open chat, so the whole list is taken
                // as belonging to one channel; an empty list or an empty channel ID changes
                // nothing.
                if (ListUtils.isNotEmpty(list)
                        && !TextUtils.isEmpty(((WKChannelMember) list.get(0)).channelID)
                        && ((WKChannelMember) list.get(0)).channelID.equals(chatActivity.channelId)
                        && ((WKChannelMember) list.get(0)).channelType == chatActivity.channelType) {

                    if (chatActivity.groupType == 0) {

                        // memberCount is stored on the activity as well as shown, so later reads
                        // of it see the new total.
                        chatActivity.memberCount = WKIM.getInstance().getChannelMembersManager().getMemberCount(
                                chatActivity.channelId, chatActivity.channelType);

                        chatActivity.binding.titleBar.subtitleView
                                .setText(String.format(chatActivity.getString(R.string.group_member),
                                        chatActivity.memberCount));
                    }

                    // These two steps run for every group type once the channel matches, unlike
                    // the subtitle update.
                    chatActivity.refreshMemberState();
                    EndpointManager.instance.updateChannel(chatActivity.getChannel());
                }
                break;
        }
    }
}
