package chooser;

import com.lorvevan.wukongim.entity.WKChannel;

/**
 * A row of the forward target chooser: a channel and whether it is ticked.
 */
public class ChooseItem {
    public final WKChannel channel;
    public boolean checked;

    public ChooseItem(WKChannel channel) {
        this.channel = channel;
    }
}
