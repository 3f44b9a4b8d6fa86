package provider;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.popup2.DefaultHelper;
import chatitem.ChatItem;
import cn.txjdsk.tongxin.R;
import com.chat.base.entity.PopupMenuItem;
import com.lorvevan.wukongim.entity.WKMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat message row provider of the chat adapter; c() is the context it draws in. Long-pressing
 * a message opens its menu; selectedText is the part of its text the user has selected, which
 * Copy takes in place of the whole text.
 */
public abstract class MessageItemProvider extends com.chad.library.adapter.base.provider.a<ChatItem> {
    public String selectedText = "";

    /** Whether a message type has a menu of its own: every type but 0, an unknown one. */
    public static boolean checkType(int type) {
        return type != 0;
    }

    /** The menu of a message: Copy, which copies the selection, else the message's text. */
    public List<PopupMenuItem> menuOptionsFor(WKMsg msg) {
        Context context = c();
        List<PopupMenuItem> options = new ArrayList<>();
        options.add(new PopupMenuItem(context.getString(R.string.copy), 0, () -> {
            String text = !TextUtils.isEmpty(selectedText) ? selectedText
                    : msg.baseContentMsgModel != null ? msg.baseContentMsgModel.getDisplayContent() : "";
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("", text));
            Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show();
        }));
        return options;
    }

    /**
     * Opens the message menu at touch (coordinates inside view). showReaction asks for the reaction
     * row too; that row belongs to the reaction module, which is not part of this app, so only the
     * options show.
     */
    public void showMessageMenu(WKMsg msg, View view, float[] touch, boolean showReaction, List<PopupMenuItem> options) {
        DefaultHelper.instance.showMenuPopup(view, touch, options, null);
    }
}
