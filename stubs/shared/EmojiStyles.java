// Stand-in for a shortened library singleton the emoji colour picker reads and does not use.
package shared;

public final class EmojiStyles {
    public static final EmojiStyles instance = new EmojiStyles();

    private EmojiStyles() {
    }
}
