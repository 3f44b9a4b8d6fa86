/*
 * List adapter for picking a group member to mention, binding each GroupMemberEntity to a row with
 * an avatar and a name. An entry with no member is drawn as the mention-all row. Otherwise the
 * name is chosen by remark precedence and, when a keyword is set, drawn with the keyword
 * highlighted. MemberListCallback reads mode, channel and login UID from this adapter when it
 * builds the rows.
 */
package app.click;

import android.text.TextUtils;
import android.widget.TextView;

import cn.txjdsk.tongxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.config.ChatConfig;
import com.chat.base.ui.components.AvatarView;
import com.chat.uikit.group.GroupMemberEntity;

import app.popup.HighlightUtils;
import theme.ThemeColors;

public final class MentionMemberAdapter extends BaseQuickAdapter {

    /**
     * Starts at 1; MemberListCallback replaces the whole list in mode 1 and appends in any other
     * mode.
     */
    public int mode = 1;
    public final byte channelType;
    public final String channelId;
    public final String loginUid = ChatConfig.getLoginUid();
    public String keyword;

    public MentionMemberAdapter(String channelId, byte channelType) {
        super(R.layout.item_choose_remind_layout, null);
        this.channelId = channelId;
        this.channelType = channelType;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        GroupMemberEntity member = (GroupMemberEntity) item;
        AvatarView avatar = (AvatarView) holder.getView(R.id.avatarView);
        avatar.setSize(30F);
        // Only the mention-all entry has a null member.
        if (member.member == null) {
            holder.setText(R.id.nameTv, R.string.at_all);
            avatar.imageView.setImageResource(R.mipmap.icon_mention_all);
        } else {
            TextView nameTv = (TextView) holder.getView(R.id.nameTv);
            // The name is the remark, then memberRemark, then memberName, and an empty value falls
            // through to the next.
            String showName = member.member.remark;
            if (TextUtils.isEmpty(showName)) {
                if (TextUtils.isEmpty(member.member.memberRemark)) {
                    showName = member.member.memberName;
                } else {
                    showName = member.member.memberRemark;
                }
            }
            // A null or empty keyword shows the plain name.
            if (TextUtils.isEmpty(keyword)) {
                nameTv.setText(showName);
            } else {
                nameTv.setText(HighlightUtils.highlight(ThemeColors.highlightColor, showName, keyword));
            }
            // Avatars load with channel type 1, keyed by the member's UID and its cache key.
            avatar.showAvatar(member.member.memberUID, (byte) 1, member.member.memberAvatarCacheKey);
        }
    }
}
