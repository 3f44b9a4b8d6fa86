// Stand-in for a shortened emoji2 piece: holds an init callback to be told on the main thread.
package androidx.emoji2.text;

public class InitCallbackHolder {
    public final EmojiCompat.InitCallback callback;

    public InitCallbackHolder(EmojiCompat.InitCallback callback) {
        this.callback = callback;
    }
}
