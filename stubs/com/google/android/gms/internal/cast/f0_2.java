// Stand-in for a shortened Cast piece: a UI controller of the expanded controls (b marks a seek in progress, e() refreshes it).
package com.google.android.gms.internal.cast;

public class f0_2 {
    public boolean b;
    private final Runnable refresh;

    public f0_2(Runnable refresh) {
        this.refresh = refresh;
    }

    public void e() {
        refresh.run();
    }
}
