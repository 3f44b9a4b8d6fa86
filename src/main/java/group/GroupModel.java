package group;

import com.chat.base.base.WKBaseModel;
import com.chat.base.common.ChannelInfoCallback;
import com.chat.base.entity.ChannelInfoEntity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import requests.RequestResultListener;

/**
 * The group requests' model; it also re-reads a group's channel info after a change so the local
 * store shows it, and loads the group's members into the store.
 */
public final class GroupModel extends WKBaseModel {

    /**
     * Fetches the group's channel (type 2) and stores its name, the user's remark, logo, status, mute flag and notice
     * locally; the callback, which may be null, then gets the result.
     */
    public void refreshGroupInfo(String groupNo, ChannelInfoCallback callback) {
        request(createService(GroupService.class).getGroupChannel(groupNo), new RequestResultListener() {
            @Override
            public void onSuccess(Object result) {
                ChannelInfoEntity entity = (ChannelInfoEntity) result;
                WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(groupNo, (byte) 2);
                if (channel == null) channel = new WKChannel(groupNo, (byte) 2);
                channel.channelName = entity.name;
                channel.avatar = entity.logo;
                channel.status = entity.status;
                channel.forbidden = entity.forbidden;
                channel.top = entity.stick;
                channel.mute = entity.mute;
                channel.channelRemark = entity.remark;
                if (channel.localExtra == null) channel.localExtra = new HashMap<>();
                channel.localExtra.put("notice", entity.notice);
                WKIM.getInstance().getChannelManager().saveOrUpdateChannel(channel);
                if (callback != null) callback.onChannelInfo(200, "", entity);
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) callback.onChannelInfo(code, msg, null);
            }
        });
    }

    /**
     * Loads the group's members from the app server into the IM store, a stored member no longer
     * listed as removed; done, which may be null, runs once they are stored.
     */
    public void syncGroupMembers(String groupNo, Runnable done) {
        request(createService(GroupService.class).getMembers(groupNo), new RequestResultListener() {
            @Override
            public void onSuccess(Object result) {
                List<WKChannelMember> members = new ArrayList<>();
                List<String> uids = new ArrayList<>();
                for (Map<String, Object> listed : (List<Map<String, Object>>) result) {
                    WKChannelMember member = new WKChannelMember();
                    member.channelID = groupNo;
                    member.channelType = 2;
                    member.memberUID = (String) listed.get("uid");
                    member.memberName = (String) listed.get("name");
                    member.role = ((Number) listed.get("role")).intValue();
                    Number until = (Number) listed.get("forbidden_expiration_time");
                    member.forbiddenExpirationTime = until == null ? 0 : until.longValue();
                    members.add(member);
                    uids.add(member.memberUID);
                }
                for (WKChannelMember stored : WKIM.getInstance().getChannelMembersManager().getMembers(groupNo, (byte) 2)) {
                    if (uids.contains(stored.memberUID)) continue;
                    stored.isDeleted = 1;
                    members.add(stored);
                }
                WKIM.getInstance().getChannelMembersManager().saveOrUpdateChannelMembers(members);
                if (done != null) done.run();
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }
}
