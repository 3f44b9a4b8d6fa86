package endpoint;

import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.manager.ChannelManager;

/**
 * Passes a screen's changed channel on to the other parts of the app that show it.
 */
public final class EndpointManager {
    public static final EndpointManager instance = new EndpointManager();

    private EndpointManager() {
    }

    /** Every channel refresh listener of the IM SDK is told of the channel. */
    public void updateChannel(WKChannel channel) {
        if (channel == null) return;
        ChannelManager.notifyRefreshChannel(WKIM.getInstance().getChannelManager(), channel, true);
    }
}
