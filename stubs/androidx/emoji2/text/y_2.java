// Stand-in for a shortened emoji2 piece: the font request metadata loader's state (context, lock, executor, callback).
package androidx.emoji2.text;

import android.content.Context;
import java.util.concurrent.ThreadPoolExecutor;

public class y_2 {
    public final Context a_3;
    public final x_2 c = new x_2();
    public final Object d = new Object();
    public ThreadPoolExecutor f;
    /** The loader callback told of the result; null once nothing waits for it. */
    public Object h;

    public y_2(Context context) {
        this.a_3 = context.getApplicationContext();
    }

    /** Keeps the callback the loaded metadata goes to. */
    public void a(Object callback) {
        synchronized (d) {
            h = callback;
        }
    }
}
