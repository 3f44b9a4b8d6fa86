// Stand-in for a shortened CameraX piece: the CameraX instance (its camera repository and camera executor).
package androidx.camera.core;

import androidx.camera.core.impl.h0_2;

import java.util.concurrent.Executor;

public final class y_2 {
    public final h0_2 a_3;
    public final Executor d;

    public y_2(h0_2 repository, Executor cameraExecutor) {
        this.a_3 = repository;
        this.d = cameraExecutor;
    }
}
