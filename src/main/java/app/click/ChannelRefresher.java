/*
 * Routes a channel-refresh callback to one of several screens, chosen by the kind code given at
 * construction. Each branch casts target to the screen type for that kind. It updates that screen
 * only when the refreshed channel concerns it: group details, group QR code, an open chat, a
 * chat's input panel, the conversation list, or the contacts list. Because kind and target are
 * fixed, one instance serves one screen. A mismatched kind and target throws ClassCastException on
 * the first refresh.
 */
package app.click;

import android.text.TextUtils;
import android.view.View;

import cn.txjdsk.tongxin.R;

import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.enity.ChatConversationMsg;
import com.chat.uikit.fragment.ChatFragment;
import com.chat.uikit.fragment.ContactsFragment;
import com.chat.uikit.group.GroupDetailActivity;
import com.chat.uikit.group.GroupQrActivity;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.interfaces.IRefreshChannel;
import com.lorvevan.wukongim.msgmodel.WKMsgEntity;

import avatar.AvatarInfo;
import chatadapter.ChatAdapter;
import app.chat.forward.ChatBackgroundEvent;
import app.chat.forward.MessageViewHolder;
import chatitem.ChatItem;
import app.contacts.ContactsConsumer;
import app.chat.task.ContactsRefreshTask;
import event.EventDispatcher;
import app.popup.ListUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Implements IRefreshChannel so that one callback method serves six screen types: kind values 0 to
 * 4 map to fixed screens, and every other value maps to the contacts list.
 */
public final class ChannelRefresher implements IRefreshChannel {
    // Selects which screen the target is and how it reacts to a channel refresh
    public final int kind;
    /**
     * The screen instance the callback acts on; its runtime type must match kind, since each
     * branch casts it without checking.
     */
    public final Object target;

    public ChannelRefresher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefreshChannel(WKChannel channel, boolean complete) {
        // Holds 1 when a chat row must be redrawn and 0 otherwise; every path that reaches the
        // check below the mention loop assigns it first.
        int changed;
        switch (kind) {
            case 0:
                GroupDetailActivity groupDetailActivity = (GroupDetailActivity) target;
                // Calling getClass() dereferences target, so a null target throws
                // NullPointerException here before channel is examined.
                groupDetailActivity.getClass();
                // Group IDs match case-insensitively, and type 2 restricts the match to group
                // channels; a type 1 channel with the same ID is ignored.
                if (channel != null && channel.channelID.equalsIgnoreCase(groupDetailActivity.groupId) && channel.channelType == 2) {
                    groupDetailActivity.groupChannel = channel;
                    groupDetailActivity.showChannelInfo();
                    groupDetailActivity.updateSettings();
                    return;
                }
                return;
            case 1:
                GroupQrActivity groupQrActivity = (GroupQrActivity) target;
                // The QR code is regenerated on every refresh, whichever channel changed and even
                // when channel is null.
                groupQrActivity.refreshQrCode();
                return;
            case 2:
                ChatActivity chatActivity = (ChatActivity) target;
                if (channel != null) {
                    // A match means the open conversation itself changed, so the title bar, avatar
                    // and background are redrawn. Any other channel skips this block and goes to
                    // the per-message loop below.
                    if (channel.channelID.equals(chatActivity.channelId) && channel.channelType == chatActivity.channelType) {
                        chatActivity.setChannelInfo(channel);
                        chatActivity.binding.titleBar.avatarView.showAvatar(channel, false);
                        EventDispatcher.instance.dispatch(new AvatarInfo(chatActivity.binding.titleBar.avatarContainer, channel, chatActivity.binding.titleBar.avatarView), "show_avatar_other_info");
                        // Type 1 channels get the personal subtitle; every other type reads its
                        // member and online counts from remoteExtraMap.
                        if (channel.channelType == 1) {
                            chatActivity.setPersonalChannelInfo(channel);
                        } else {
                            HashMap extras = channel.remoteExtraMap;
                            if (extras != null) {
                                Object memberCount = extras.get("member_count");
                                // Only Integer values are shown; a Long or String count is
                                // skipped, and the subtitle keeps its old text.
                                if (memberCount instanceof Integer) {
                                    chatActivity.binding.titleBar.subtitleView.setText(String.format(chatActivity.getString(R.string.group_member), memberCount));
                                }
                                Object onlineCount = channel.remoteExtraMap.get("online_count");
                                // The online count view is made visible only for a positive count.
                                // Zero or an absent value leaves the view's current visibility as
                                // it is rather than hiding it.
                                if ((onlineCount instanceof Integer) && ((Integer) onlineCount).intValue() > 0) {
                                    chatActivity.binding.titleBar.onlineCountView.setVisibility(View.VISIBLE);
                                    chatActivity.binding.titleBar.onlineCountView.setText(String.format(chatActivity.getString(R.string.online_count), onlineCount));
                                }
                            }
                        }
                        // The chat background is reapplied through the dispatcher after every
                        // matching refresh, for person channels as well as groups.
                        EventDispatcher.instance.dispatch(new ChatBackgroundEvent(chatActivity.channelId, chatActivity.binding.bgImageView, chatActivity.binding.bgOverlayView, chatActivity.binding.rootView), "set_chat_bg");
                        return;
                    }
                    // Some other channel changed, so each loaded message is checked for references
                    // to it as sender, as sender member, or in a mention. Size is read once, so
                    // the list must not shrink while the loop runs.
                    int size = chatActivity.chatAdapter.items.size();
                    for (int position = 0; position < size; position++) {
                        // Messages without a sender UID are skipped entirely, so their mentions
                        // are not checked either.
                        if (!TextUtils.isEmpty(((ChatItem) chatActivity.chatAdapter.items.get(position)).wkMsg.fromUID)) {
                            boolean updated = false;
                            // Sender and member updates apply only to person channels (type 1),
                            // while the mention check below does not test channel type at all.
                            if (((ChatItem) chatActivity.chatAdapter.items.get(position)).wkMsg.fromUID.equals(channel.channelID) && channel.channelType == 1) {
                                ((ChatItem) chatActivity.chatAdapter.items.get(position)).wkMsg.setFrom(channel);
                                updated = true;
                            }
                            if (((ChatItem) chatActivity.chatAdapter.items.get(position)).wkMsg.getMemberOfFrom() != null && ((ChatItem) chatActivity.chatAdapter.items.get(position)).wkMsg.getMemberOfFrom().memberUID.equals(channel.channelID) && channel.channelType == 1) {
                                ((ChatItem) chatActivity.chatAdapter.items.get(position)).wkMsg.getMemberOfFrom().memberRemark = channel.channelRemark;
                                ((ChatItem) chatActivity.chatAdapter.items.get(position)).wkMsg.getMemberOfFrom().memberName = channel.channelName;
                                ((ChatItem) chatActivity.chatAdapter.items.get(position)).wkMsg.getMemberOfFrom().memberAvatar = channel.avatar;
                                ((ChatItem) chatActivity.chatAdapter.items.get(position)).wkMsg.getMemberOfFrom().memberAvatarCacheKey = channel.avatarCacheKey;
                                updated = true;
                            }
                            // The loop stops at the first mention of the channel and rebuilds the
                            // item's mentions once. If no mention matches, changed falls back to
                            // whether a sender field was updated. For example, a message from a
                            // third user that mentions this channel still gets changed set to 1
                            // through the mention alone.
                            if (((ChatItem) chatActivity.chatAdapter.items.get(position)).wkMsg.baseContentMsgModel != null && ListUtils.isNotEmpty(((ChatItem) chatActivity.chatAdapter.items.get(position)).wkMsg.baseContentMsgModel.entities)) {
                                Iterator<WKMsgEntity> iterator = ((ChatItem) chatActivity.chatAdapter.items.get(position)).wkMsg.baseContentMsgModel.entities.iterator();
                                while (true) {
                                    if (iterator.hasNext()) {
                                        WKMsgEntity next = iterator.next();
                                        if (next.type.equals("mention") && !TextUtils.isEmpty(next.value) && next.value.equals(channel.channelID)) {
                                            ((ChatItem) chatActivity.chatAdapter.items.get(position)).updateMentions(((ChatItem) chatActivity.chatAdapter.items.get(position)).wkMsg, chatActivity);
                                            changed = 1;
                                            break;
                                        }
                                    } else {
                                        changed = updated ? 1 : 0;
                                        break;
                                    }
                                }
                            } else {
                                changed = updated ? 1 : 0;
                            }
                            // Setting isRefresh flags the item for the adapter. Passing the item
                            // itself as the payload lets the adapter do a partial rebind instead
                            // of a full one.
                            if (changed != 0) {
                                ((ChatItem) chatActivity.chatAdapter.items.get(position)).isRefresh = true;
                                ChatAdapter adapter = chatActivity.chatAdapter;
                                adapter.notifyItemChanged(position, adapter.items.get(position));
                            }
                        }
                    }
                    return;
                }
                return;
            case 3:
                MessageViewHolder messageViewHolder = (MessageViewHolder) target;
                // The refreshed channel is compared with the holder's own conversation by type and
                // ID; refreshes for other channels leave the panel untouched.
                if (channel.channelType == messageViewHolder.conversationContext.getChannel().channelType && channel.channelID.equals(messageViewHolder.conversationContext.getChannel().channelID)) {
                    // State is reset first so that both the blocked branch and the restore branch
                    // start from the same baseline.
                    messageViewHolder.resetState();
                    // A status of 0 shows the blocked view, hides the content and the panel, and
                    // disables input; any other status restores normal input.
                    if (channel.status == 0) {
                        View blockedView = messageViewHolder.blockedView;
                        if (blockedView != null) {
                            blockedView.setVisibility(View.VISIBLE);
                        }
                        View contentView = messageViewHolder.contentView;
                        if (contentView != null) {
                            contentView.setVisibility(View.GONE);
                        }
                        messageViewHolder.panelView.setVisibility(View.GONE);
                        messageViewHolder.setDisabled(true);
                    } else {
                        messageViewHolder.restoreInput();
                    }
                    // The flame value is stored on the holder first, so later reads such as the
                    // time-view check below see the new value.
                    int flame = channel.flame;
                    messageViewHolder.flame = flame;
                    com.bumptech.glide.BundledHelpers.animateVisibility(messageViewHolder.flameIconView, flame == 1, true, false);
                    // The time view is hidden when flame is 1 and shown for any other value, the
                    // opposite of the icon's visibility.
                    messageViewHolder.flameTimeView.setVisibility(messageViewHolder.flame == 1 ? View.GONE : View.VISIBLE);
                    messageViewHolder.setFlameSecond(channel.flameSecond);
                    return;
                }
                return;
            case 4:
                ChatFragment chatFragment = (ChatFragment) target;
                chatFragment.getClass();
                if (channel != null && !TextUtils.isEmpty(channel.channelID)) {
                    // A negative index means the conversation is not in the list, so nothing is
                    // updated.
                    int index = chatFragment.indexOfConversation(channel.channelID, channel.channelType);
                    if (index >= 0) {
                        ChatConversationMsg chatConversationMsg = (ChatConversationMsg) chatFragment.conversationAdapter.items.get(index);
                        chatConversationMsg.uiConversationMsg.setWkChannel(channel);
                        int isTop = chatConversationMsg.isTop;
                        int top = channel.top;
                        // A pin change alters the ordering, so the whole list is re-sorted.
                        // Otherwise only this row is marked to refresh its channel info and reset
                        // its counter, then redrawn in place.
                        if (isTop != top) {
                            chatConversationMsg.isTop = top;
                            chatFragment.sortConversations(chatFragment.conversationAdapter.items);
                        } else {
                            chatConversationMsg.isRefreshChannelInfo = true;
                            chatConversationMsg.isResetCounter = true;
                            chatFragment.notifyConversation(index, chatConversationMsg);
                        }
                        // Both paths set channelRefreshed and then report the change through
                        // onConversationsChanged.
                        chatFragment.channelRefreshed = true;
                        chatFragment.onConversationsChanged();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any kind outside 0 to 4 ends up here, so target must be a ContactsFragment.
                ContactsFragment contactsFragment = (ContactsFragment) target;
                if (channel != null) {
                    ContactsRefreshTask contactsRefreshTask = new ContactsRefreshTask(contactsFragment, channel, 23);
                    // The refresh task runs on the io scheduler, and its result reaches the
                    // consumer on the Android main thread. Placing subscribeOn after observeOn
                    // does not change where the task runs.
                    new ObservableCreate(contactsRefreshTask).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ContactsConsumer(contactsFragment, 4));
                    return;
                }
                return;
        }
    }
}
