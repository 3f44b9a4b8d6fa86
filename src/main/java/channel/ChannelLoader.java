package channel;

/**
 * Loads a channel's robots; passed along when a channel's robot sync is started.
 */
public interface ChannelLoader {
}
