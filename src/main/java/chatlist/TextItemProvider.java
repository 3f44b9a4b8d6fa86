package chatlist;

import android.widget.TextView;

import androidx.emoji2.widget.EmojiTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.chat.ui.BubbleMenuBuilder;
import app.chat.ui.MessageSelectListener;
import app.chat.ui.TextSelectionHelper;
import chatitem.ChatItem;
import cn.txjdsk.tongxin.R;
import provider.MessageItemProvider;

/** The chat row of a text message (type 1), and of a type without a row of its own: its text in a bubble. */
public class TextItemProvider extends MessageItemProvider {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_text_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, ChatItem item) {
        showRow(holder, item);
        EmojiTextView contentTv = holder.getView(R.id.contentTv);
        contentTv.setText(item.wkMsg.baseContentMsgModel != null ? item.wkMsg.baseContentMsgModel.getDisplayContent() : "", TextView.BufferType.SPANNABLE);
        // A long press on the bubble selects the whole text and opens the message menu; on the
        // text, it selects the characters pressed.
        BubbleMenuBuilder builder = new BubbleMenuBuilder(contentTv, holder.getView(R.id.bubbleLayout));
        builder.showing = true;
        // The selection's own menu copies the selected characters.
        builder.addItem(0, R.string.copy, menuOptionsFor(item.wkMsg).get(0).getIClick()::onClick);
        TextSelectionHelper helper = new TextSelectionHelper(builder);
        helper.selectListener = new MessageSelectListener(this, item, contentTv);
    }
}
