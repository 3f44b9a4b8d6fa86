package app.chat.callback;


import app.search.ChannelRowItem;

import com.chat.base.entity.GlobalMessage;
import com.chat.login.ui.ChooseAreaCodeActivity;
import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.search.SearchMsgResultActivity;

/**
 * The action of a tapped list row, run once the click guard lets it through; kind picks it. 0: the
 * area code at position is chosen. 1: the conversation of the channel row at position opens.
 */
public final class ItemClickRunnable implements Runnable {
    public final Object owner;
    public final com.chad.library.adapter.base.BaseQuickAdapter adapter;
    public final int position;
    public final int kind;

    public ItemClickRunnable(Object owner, com.chad.library.adapter.base.BaseQuickAdapter adapter, int position, int kind) {
        this.owner = owner;
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object item = adapter.getData().get(position);
        if (item == null) {
            return;
        }
        if (kind == 0) {
            ((ChooseAreaCodeActivity) owner).chooseCode((String) item);
            return;
        }
        SearchMsgResultActivity activity = (SearchMsgResultActivity) owner;
        GlobalMessage.GlobalChannel channel = ((ChannelRowItem) item).channel;
        ChatActivity.open(activity, channel.getChannel_id(), channel.getChannel_type());
    }
}
