// Stand-in for a shortened emoji2 piece: one emoji's metadata (flags holds its flags).
package androidx.emoji2.text;

public class EmojiRasterizer {
    public int flags;
}
