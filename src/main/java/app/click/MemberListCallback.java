package app.click;

import com.chat.base.common.AppVersionListener;
import com.chat.base.entity.AppVersion;
import com.chat.base.views.NoEventRecycleView;
import com.chat.uikit.group.GroupMemberEntity;
import com.chat.uikit.setting.WKAboutActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannelMember;
import com.lorvevan.wukongim.interfaces.IGetChannelMemberListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The target is a WKAboutActivity for version checks and a MentionMemberAdapter for member lists.
 * flag is the about screen's showLatest, and for a member list it allows the leading mention-all
 * entry.
 */
public final class MemberListCallback implements IGetChannelMemberListResult, AppVersionListener {
    public final Object target;
    public final boolean flag;

    public MemberListCallback(Object target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void onAppVersion(AppVersion appVersion) {
        WKAboutActivity.onVersionChecked((WKAboutActivity) target, flag, appVersion);
    }

    @Override
    public void onResult(List list, boolean hasCache) {
        MentionMemberAdapter adapter = (MentionMemberAdapter) target;
        String loginUid = adapter.loginUid;
        List<GroupMemberEntity> data = new ArrayList<GroupMemberEntity>();

        // In mode 1 with flag, a leading entry with no member (mention all) is added. It is added
        // only when the current user is found with a nonzero role.
        if (adapter.mode == 1 && flag) {
            WKChannelMember self = WKIM.getInstance().getChannelMembersManager()
                    .getMember(adapter.channelId, adapter.channelType, loginUid);
            if (self != null && self.role != 0) {
                data.add(new GroupMemberEntity());
            }
        }

        for (int i = 0, size = list.size(); i < size; i++) {
            WKChannelMember member = (WKChannelMember) list.get(i);
            // Deleted members and the current user are never listed.
            if (member != null && member.isDeleted == 0 && !member.memberUID.equals(loginUid)) {
                data.add(new GroupMemberEntity(member));
            }
        }

        // Whichever way the list is delivered, the view's item count is then synced from the
        // adapter.
        if (adapter.mode == 1) {
            adapter.setList(data);
        } else {
            adapter.addData(data);
        }
        ((NoEventRecycleView) adapter.getRecyclerView()).setItemCount(adapter.getItemCount());
    }
}
