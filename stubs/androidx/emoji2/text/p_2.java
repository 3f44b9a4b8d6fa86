// Stand-in for a shortened emoji2 piece: a loader callback paired with the executor it shuts down.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public class p_2 {
    public final Object a;
    public final ThreadPoolExecutor b;

    public p_2(Object callback, ThreadPoolExecutor executor) {
        this.a = callback;
        this.b = executor;
    }
}
