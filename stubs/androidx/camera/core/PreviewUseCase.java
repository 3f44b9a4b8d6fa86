// Stand-in for a shortened CameraX piece: the preview use case (config, executor, surface provider).
package androidx.camera.core;

import androidx.camera.core.impl.PreviewUseCaseConfig;

import java.util.concurrent.Executor;

public final class PreviewUseCase extends BoundUseCase {
    public static final Executor DEFAULT_SURFACE_PROVIDER_EXECUTOR = Runnable::run;

    public final PreviewUseCaseConfig config;
    public Executor surfaceProviderExecutor;
    public Object surfaceProvider;

    public PreviewUseCase(PreviewUseCaseConfig config) {
        this.config = config;
    }

    /** Sets the surface provider that will serve this preview's surface requests. */
    public void setSurfaceProvider(Object surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /** Drops the surface provider; the preview stops asking for surfaces. */
    public void clearSurfaceProvider() {
        this.surfaceProvider = null;
    }
}
