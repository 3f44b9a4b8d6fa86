// Stand-in for a shortened emoji2 piece: an emoji config that keeps the app context.
package androidx.emoji2.text;

import android.content.Context;

public class q_2 {
    public final Context a_3;

    public q_2(Context context) {
        this.a_3 = context.getApplicationContext();
    }
}
