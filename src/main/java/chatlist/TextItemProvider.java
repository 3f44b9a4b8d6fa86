package chatlist;

import android.content.Intent;
import android.text.Spannable;
import android.text.Spanned;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.emoji2.widget.EmojiTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.ui.components.NormalClickableContent;
import com.chat.uikit.user.UserDetailActivity;
import com.lorvevan.wukongim.msgmodel.WKCardContent;
import com.lorvevan.wukongim.msgmodel.WKMsgEntity;
import com.lorvevan.wukongim.msgmodel.WKTextContent;

import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.chat.ui.BubbleMenuBuilder;
import app.chat.ui.MessageSelectListener;
import app.chat.ui.MessageViews;
import app.chat.ui.SelectionClickListener;
import app.chat.ui.TextClickListener;
import app.chat.ui.TextSelectionHelper;
import app.click.MultiTask;
import app.dispatch.MultiActionCallback;
import app.res.ColorResolver;
import chatadapter.ChatAdapter;
import chatitem.ChatItem;
import cn.txjdsk.tongxin.R;
import provider.MessageItemProvider;
import span.NormalClickableSpan;

/**
 * The chat row of a text message (type 1), and of a type without a row of its own: its text in a
 * bubble. A card's bubble opens its user's details.
 */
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
        ChatAdapter adapter = (ChatAdapter) getAdapter();
        showEntities(new MessageViews(adapter, item, contentTv));
        // With no selection shown, a tap on the bubble or on its text (off its entities) shows the whole text.
        if (item.wkMsg.baseContentMsgModel instanceof WKTextContent) {
            WKTextContent content = (WKTextContent) item.wkMsg.baseContentMsgModel;
            holder.getView(R.id.bubbleLayout).setOnClickListener(new SelectionClickListener(helper, 0, new TextClickListener(adapter, content, 0)));
            contentTv.setOnClickListener(new SelectionClickListener(helper, 1, new TextClickListener(adapter, content, 1)));
        } else if (item.wkMsg.baseContentMsgModel instanceof WKCardContent) {
            // A tap on a card opens its user's details.
            View.OnClickListener open = v -> v.getContext().startActivity(new Intent(v.getContext(), UserDetailActivity.class)
                    .putExtra("uid", ((WKCardContent) item.wkMsg.baseContentMsgModel).uid));
            holder.getView(R.id.bubbleLayout).setOnClickListener(new SelectionClickListener(helper, 0, open));
            contentTv.setOnClickListener(new SelectionClickListener(helper, 1, open));
        }
    }

    /**
     * Each entity of the message (link, email, mention, ...) becomes a tappable span; a tap opens
     * the adapter's sheet about it, and a text picked there is copied.
     */
    private void showEntities(MessageViews views) {
        ChatItem item = views.message;
        item.entityClickListener = (value, text) -> views.owner.showEntityMenu(item, value, text);
        item.chatFieldListener = views.owner::copyText;
        Spannable text = (Spannable) views.contentView.getText();
        List<WKMsgEntity> entities = item.wkMsg.baseContentMsgModel != null ? item.wkMsg.baseContentMsgModel.entities : null;
        if (entities != null) {
            for (WKMsgEntity entity : entities) {
                int end = entity.offset + entity.length;
                if (entity.offset < 0 || end > text.length()) continue;
                // Any kind but 11 hands the entity's value and its text to the row's entityClickListener.
                link(text, entity.offset, end, entity.value, new MultiTask(item, entity, text.subSequence(entity.offset, end).toString(), 12)::onClick);
            }
        }
        // An email address that no entity marks (as in a text typed in this app) is tappable too;
        // kind 11 hands it on as both value and text.
        linkUnmarked(text, Patterns.EMAIL_ADDRESS, found -> new MultiTask(item, 11, found, found)::onClick);
        // A web address that nothing else marks opens in the app's web view.
        linkUnmarked(text, Patterns.WEB_URL, found -> new MultiActionCallback(views.owner.chatContext, found, 3));
    }

    /** Links each match of pattern in text that no earlier span covers, with the click tap gives for it. */
    private void linkUnmarked(Spannable text, Pattern pattern, Function<String, View.OnClickListener> tap) {
        Matcher found = pattern.matcher(text);
        while (found.find()) {
            if (text.getSpans(found.start(), found.end(), NormalClickableSpan.class).length == 0) {
                link(text, found.start(), found.end(), found.group(), tap.apply(found.group()));
            }
        }
    }

    private void link(Spannable text, int start, int end, String value, View.OnClickListener tap) {
        text.setSpan(new NormalClickableSpan(false, ColorResolver.getColor(getContext(), R.color.blue),
                new NormalClickableContent(NormalClickableContent.NormalClickableTypes.Other, value), tap),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
