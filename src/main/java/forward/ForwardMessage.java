package forward;

import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;

/**
 * One content to forward and the channel it goes to.
 */
public final class ForwardMessage {
    public final WKMessageContent content;
    public final WKChannel channel;

    public ForwardMessage(WKMessageContent content, WKChannel channel) {
        this.content = content;
        this.channel = channel;
    }
}
