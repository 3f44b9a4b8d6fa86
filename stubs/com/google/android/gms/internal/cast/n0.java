// Stand-in for a shortened Cast piece: a Handler on a given looper.
package com.google.android.gms.internal.cast;

import android.os.Handler;
import android.os.Looper;

public class n0 extends Handler {
    public final int a;

    public n0(Looper looper, int kind) {
        super(looper);
        this.a = kind;
    }
}
