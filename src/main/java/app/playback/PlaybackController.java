package app.playback;

/**
 * Whether playback is active.
 */
public class PlaybackController {
    public volatile boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}
