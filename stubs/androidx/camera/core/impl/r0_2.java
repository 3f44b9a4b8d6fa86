// Stand-in for a shortened CameraX piece: completes its completer with null when run (kind 0).
package androidx.camera.core.impl;

import androidx.concurrent.futures.j_2;

public final class r0_2 implements Runnable {
    public final j_2 a;
    public final int b;

    public r0_2(j_2 completer, int kind) {
        this.a = completer;
        this.b = kind;
    }

    @Override
    public void run() {
        a.a(null);
    }
}
