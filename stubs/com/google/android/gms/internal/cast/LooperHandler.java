// Stand-in for a shortened Cast piece: a Handler on a given looper.
package com.google.android.gms.internal.cast;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    public final int kind;

    public LooperHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
