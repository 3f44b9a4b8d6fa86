// Stand-in for a shortened CameraX piece: the preview use case (config, executor, surface provider).
package androidx.camera.core;

import androidx.camera.core.impl.n1_2;

import java.util.concurrent.Executor;

public final class t1_2 extends n2_2 {
    public static final Executor x = Runnable::run;

    public final n1_2 p;
    public Executor q;
    public Object r;

    public t1_2(n1_2 config) {
        this.p = config;
    }

    /** Sets the surface provider that will serve this preview's surface requests. */
    public void F(Object surfaceProvider) {
        this.r = surfaceProvider;
    }

    /** Drops the surface provider; the preview stops asking for surfaces. */
    public void q() {
        this.r = null;
    }
}
