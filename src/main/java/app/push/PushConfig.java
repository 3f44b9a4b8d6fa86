package app.push;

/**
 * The push settings the receivers read when a vendor hands over a token.
 */
public final class PushConfig {
    public static final PushHolder pushHolder = new PushHolder();

    private PushConfig() {
    }
}
