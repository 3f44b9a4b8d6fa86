// Stand-in for a shortened emoji2 piece: an emoji config that keeps the app context.
package androidx.emoji2.text;

import android.content.Context;

public class BackgroundEmojiConfig {
    public final Context context;

    public BackgroundEmojiConfig(Context context) {
        this.context = context.getApplicationContext();
    }
}
