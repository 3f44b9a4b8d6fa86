package chatitem;

import chatfield.ChatFieldListener;

import com.lorvevan.wukongim.entity.WKMsg;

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
    public ChatFieldListener chatFieldListener;
    public EntityClickListener entityClickListener;

    /** Told of a tap on an entity (link, mention, ...) of a message: its value and text. */
    public interface EntityClickListener {
        void onEntityClick(String value, String text);
    }
}
