// Stand-in for a shortened emoji2 piece: the callback the emoji processor hands each emoji to.
package androidx.emoji2.text;

public interface EmojiProcessCallback<T> {
    boolean handleEmoji(CharSequence text, int start, int end, EmojiRasterizer metadata);

    T getResult();
}
