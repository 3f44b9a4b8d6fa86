// Stand-in for a shortened CameraX piece: the preview use case (config, executor, surface provider).
package androidx.camera.core;

import androidx.camera.core.impl.PreviewUseCaseConfig;

import java.util.concurrent.Executor;

public final class PreviewUseCase extends BoundUseCase {
    public static final Executor x = Runnable::run;

    public final PreviewUseCaseConfig p;
    public Executor q;
    public Object r;

    public PreviewUseCase(PreviewUseCaseConfig config) {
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
