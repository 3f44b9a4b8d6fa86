package chatitem;

import chatfield.ChatFieldListener;

import android.text.TextUtils;

import com.chat.uikit.chat.ChatActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelMember;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKMsgEntity;
import com.lorvevan.wukongim.msgmodel.WKTextContent;

/**
 * One row of a chat's message list: the message, whether the row shows a check box and whether it
 * is checked (multi-select), and who is told when a text of the row is picked or a link-like
 * entity in it is tapped.
 */
public class ChatItem {
    public WKMsg wkMsg;
    public boolean checked;
    public boolean showCheck;
    /** Whether this row's voice message is playing. */
    public boolean isPlaying;
    /** Set when the row's data changed and it is redrawn. */
    public boolean isRefresh;
    public ChatFieldListener chatFieldListener;
    public EntityClickListener entityClickListener;

    /** Told of a tap on an entity (link, mention, ...) of a message: its value and text. */
    public interface EntityClickListener {
        void onEntityClick(String value, String text);
    }

    /**
     * Rewrites the mentions in the message's text with the mentioned users' current names: the
     * user's name in this chat's group first, then the remark, then the user's name. Entities after
     * a rewritten mention move with the text.
     */
    public void updateMentions(WKMsg msg, ChatActivity activity) {
        if (!(msg.baseContentMsgModel instanceof WKTextContent) || msg.baseContentMsgModel.entities == null) return;
        WKTextContent text = (WKTextContent) msg.baseContentMsgModel;
        StringBuilder content = new StringBuilder(text.content);
        int shift = 0;
        for (WKMsgEntity entity : msg.baseContentMsgModel.entities) {
            entity.offset += shift;
            if (!"mention".equals(entity.type) || TextUtils.isEmpty(entity.value)
                    || entity.offset < 0 || entity.offset + entity.length > content.length()) continue;
            String name = null;
            if (activity.channelType == 2) {
                WKChannelMember member = WKIM.getInstance().getChannelMembersManager().getMember(activity.channelId, activity.channelType, entity.value);
                if (member != null && !TextUtils.isEmpty(member.memberRemark)) name = member.memberRemark;
            }
            WKChannel user = WKIM.getInstance().getChannelManager().getChannel(entity.value, (byte) 1);
            if (name == null && user != null) name = !TextUtils.isEmpty(user.channelRemark) ? user.channelRemark : user.channelName;
            if (TextUtils.isEmpty(name)) continue;
            String mention = "@" + name;
            content.replace(entity.offset, entity.offset + entity.length, mention);
            shift += mention.length() - entity.length;
            entity.length = mention.length();
        }
        text.content = content.toString();
    }
}
