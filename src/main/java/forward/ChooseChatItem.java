package forward;

import com.lorvevan.wukongim.entity.WKChannel;

/**
 * One chat on the choose-chat screen: selected while picked; a disabled or locked chat cannot be
 * picked or unpicked.
 */
public final class ChooseChatItem {
    public final WKChannel channel;
    public boolean selected;
    public boolean disabled;
    public boolean locked;

    public ChooseChatItem(WKChannel channel) {
        this.channel = channel;
    }
}
