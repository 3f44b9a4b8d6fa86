// Stand-in for a shortened emoji2 piece: holds an init callback to be told on the main thread.
package androidx.emoji2.text;

public class k_2 {
    public final EmojiCompat.InitCallback a;

    public k_2(EmojiCompat.InitCallback callback) {
        this.a = callback;
    }
}
