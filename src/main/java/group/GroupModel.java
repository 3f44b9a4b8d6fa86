package group;

import com.chat.base.base.WKBaseModel;
import com.chat.base.common.ChannelInfoCallback;
import com.chat.base.entity.ChannelInfoEntity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;

import java.util.HashMap;

import requests.RequestResultListener;

/**
 * The group requests' model; it also re-reads a group's channel info after a change so the local
 * store shows it.
 */
public final class GroupModel extends WKBaseModel {

    /**
     * Fetches the group's channel (type 2) and stores its name, logo, status, mute flag and notice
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
}
