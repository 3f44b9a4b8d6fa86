/*
 * Click handler for a video screen's forward action: it looks up the shown message by its client
 * message number and, if that message has content, dispatches a MessageBuilder under the
 * "chat_show_choose_chat" event.
 */
package app.chat.action;

import android.text.TextUtils;

import com.chat.base.act.PlayVideoActivity;
import com.chat.base.common.CallbackDispatcher;
import com.chat.base.entity.BottomSheetItem;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;

import app.chat.forward.MessageBuilder;
import event.EventDispatcher;
import app.chat.forward.ClickListener;
import app.chat.task.ContactsRefreshTask;

public final class VideoForwardClick implements BottomSheetItem.IBottomSheetClick, ClickListener {
    public final PlayVideoActivity activity;

    public VideoForwardClick(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // An empty or null clientMsgNo, an unknown message, or a message without a content model
        // ends the click with no effect.
        if (!TextUtils.isEmpty(this.activity.clientMsgNo)) {
            WKMsg msg = WKIM.getInstance().getMsgManager().getWithClientMsgNO(this.activity.clientMsgNo);
            if (msg != null && msg.baseContentMsgModel != null) {
                // The ContactsRefreshTask gets this activity and the message, and is wrapped in a
                // CallbackDispatcher that is passed alongside the message's content model.
                MessageBuilder builder = new MessageBuilder(new CallbackDispatcher(new ContactsRefreshTask(this.activity, msg, 19), 22), msg.baseContentMsgModel);
                EventDispatcher.instance.dispatch(builder, "chat_show_choose_chat");
            }
        }
    }
}
