package app.chat.callback;


import com.chat.login.ui.ChooseAreaCodeActivity;
import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.search.SearchMsgResultActivity;
import com.lorvevan.wukongim.entity.WKChannel;

/**
 * The action of a tapped list row, run once the click guard lets it through; kind picks it. 0: the
 * area code at position is chosen. 1: the conversation at position opens.
 */
public final class ItemClickRunnable implements Runnable {
    public final Object owner;
    public final com.chad.library.adapter.base.i_2 adapter;
    public final int position;
    public final int kind;

    public ItemClickRunnable(Object owner, com.chad.library.adapter.base.i_2 adapter, int position, int kind) {
        this.owner = owner;
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object item = adapter.b.get(position);
        if (item == null) {
            return;
        }
        if (kind == 0) {
            ((ChooseAreaCodeActivity) owner).chooseCode((String) item);
            return;
        }
        SearchMsgResultActivity activity = (SearchMsgResultActivity) owner;
        WKChannel channel = (WKChannel) item;
        ChatActivity.open(activity, channel.channelID, channel.channelType);
    }
}
