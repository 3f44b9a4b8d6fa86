package channel;

/**
 * Loads channels from the app server (the IM SDK's channel manager); a fetched channel's robot sync
 * is started with it.
 */
public interface ChannelLoader {
}
