// Stand-in for a shortened CameraX piece: the image analysis use case (analyzer, its executor, under lock p).
package androidx.camera.core;

import androidx.camera.core.impl.v0_2;

import java.util.concurrent.Executor;

public final class o0_2 extends n2_2 {
    public final v0_2 o;
    public final Object p = new Object();
    public r0_2 q;
    public Executor r;
    public Object s;
    public boolean active;

    public o0_2(v0_2 config) {
        this.o = config;
    }

    /** Marks the use case active once an analyzer is first set. */
    public void p() {
        active = true;
    }
}
