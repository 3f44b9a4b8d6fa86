package provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.chat.menu.ChatActionHandler;
import app.chat.ui.MessageSendCallback;
import app.click.ClickListener;
import app.popup.PopupManagerHolder;
import app.popup.PopupManager;
import app.popup.ViewLongClickListener;
import app.touch.TouchPositionRecorder;
import chatadapter.ChatAdapter;
import chatitem.ChatItem;
import cn.txjdsk.tongxin.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.PopupMenuItem;
import com.chat.base.ui.components.AvatarView;
import com.chat.uikit.chat.ChatActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A chat message row provider of the chat adapter; getContext() is the context it draws in. Long-pressing
 * a message opens its menu; selectedText is the part of its text the user has selected, which
 * Copy takes in place of the whole text.
 */
public abstract class MessageItemProvider extends com.chad.library.adapter.base.provider.BaseItemProvider<ChatItem> {
    public String selectedText = "";

    /** Whether a message type has a menu of its own: every type but 0, an unknown one. */
    public static boolean checkType(int type) {
        return type != 0;
    }

    /**
     * Lays out a row (rowLayout, avatarView, bubbleLayout, checkBox): the user's own messages on the
     * right in the sent bubble, others' on the left beside the sender's avatar, and the check box
     * while multi-select shows it. A tap on the row closes the soft keyboard, or while multi-select
     * shows, ticks the row.
     */
    public void showRow(BaseViewHolder holder, ChatItem item) {
        boolean self = TextUtils.equals(ChatConfig.getLoginUid(), item.wkMsg.fromUID);
        LinearLayout row = holder.getView(R.id.rowLayout);
        row.setGravity((self ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        if (item.showCheck) row.setOnClickListener(v -> {
            item.checked = !item.checked;
            getAdapter().notifyItemChanged(holder.getBindingAdapterPosition());
        });
        else row.setOnClickListener(new ClickListener(this, 12));
        AvatarView avatar = holder.getView(R.id.avatarView);
        avatar.setVisibility(self ? View.GONE : View.VISIBLE);
        // The sender's stored channel has the avatar's cache key, which changes with the avatar.
        if (!self && item.wkMsg.fromUID != null) avatar.showAvatar(item.wkMsg.fromUID, (byte) 1,
                item.wkMsg.getFrom() == null ? null : item.wkMsg.getFrom().avatarCacheKey);
        View bubble = holder.getView(R.id.bubbleLayout);
        bubble.setBackgroundResource(self ? R.drawable.chat_bubble_send : R.drawable.chat_bubble_receive);
        // A long press opens the message menu where the bubble was touched.
        float[][] touch = new float[1][];
        bubble.setOnTouchListener(new TouchPositionRecorder(touch, 2));
        bubble.setOnLongClickListener(new ViewLongClickListener(PopupManagerHolder.instance, touch, bubble, new ArrayList<>(menuOptionsFor(item.wkMsg))));
        CheckBox check = holder.getView(R.id.checkBox);
        check.setVisibility(item.showCheck ? View.VISIBLE : View.GONE);
        check.setChecked(item.checked);
    }

    /**
     * The menu of a message: Copy, which copies the selection, else the message's text; Reply, which
     * the next sent content answers; Forward, to chats picked on the chat picker; Multi-select; and
     * Delete, which removes it from this device. In a one-to-one chat with a user who is not a friend,
     * Add friend asks for a greeting and sends that user a friend request.
     */
    public List<PopupMenuItem> menuOptionsFor(WKMsg msg) {
        Context context = getContext();
        ChatActivity chat = (ChatActivity) ((ChatAdapter) getAdapter()).chatContext;
        List<PopupMenuItem> options = new ArrayList<>();
        options.add(new PopupMenuItem(context.getString(R.string.copy), 0, () -> {
            String text = !TextUtils.isEmpty(selectedText) ? selectedText
                    : msg.baseContentMsgModel != null ? msg.baseContentMsgModel.getDisplayContent() : "";
            ((ChatAdapter) getAdapter()).copyText(text);
        }));
        options.add(new PopupMenuItem(context.getString(R.string.chat_reply), 0, () -> chat.setReplyMessage(msg)));
        options.add(new PopupMenuItem(context.getString(R.string.forward), 0,
                () -> new ChatActionHandler(new ArrayList<>(Collections.singletonList(msg)), this).forwardMessage(0)));
        options.add(new PopupMenuItem(context.getString(R.string.chat_multi_select), 0, () -> chat.showMultiSelect(true)));
        options.add(new PopupMenuItem(context.getString(R.string.chat_delete), 0, () -> chat.deleteMessage(msg)));
        WKChannel user = msg.channelType == 1 ? WKIM.getInstance().getChannelManager().getChannel(msg.channelID, (byte) 1) : null;
        if (msg.channelType == 1 && (user == null || user.follow != 1 || user.isDeleted == 1) && !TextUtils.equals(msg.channelID, ChatConfig.getLoginUid())) {
            ChatItem item = new ChatItem();
            item.wkMsg = msg;
            options.add(new PopupMenuItem(context.getString(R.string.add_friend), 0, () -> PopupManager.showInputDialog(context, context.getString(R.string.apply),
                    context.getString(R.string.input_remark), "", context.getString(R.string.input_remark), 20, new MessageSendCallback(item, this))));
        }
        return options;
    }

    /**
     * Opens the message menu at touch (coordinates inside view). showReaction asks for the reaction
     * row too; that row belongs to the reaction module, which is not part of this app, so only the
     * options show.
     */
    public void showMessageMenu(WKMsg msg, View view, float[] touch, boolean showReaction, List<PopupMenuItem> options) {
        PopupManagerHolder.instance.showMenuPopup(view, touch, options, null);
    }
}
