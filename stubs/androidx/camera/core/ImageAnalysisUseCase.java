// Stand-in for a shortened CameraX piece: the image analysis use case (analyzer, its executor, under its analysis lock).
package androidx.camera.core;

import androidx.camera.core.impl.ImageAnalysisUseCaseConfig;

import java.util.concurrent.Executor;

public final class ImageAnalysisUseCase extends BoundUseCase {
    public final ImageAnalysisUseCaseConfig config;
    public final Object analysisLock = new Object();
    public ImageAnalyzerSlot analyzerSlot;
    public Executor subscribedAnalyzerExecutor;
    public Object subscribedAnalyzer;
    public boolean active;

    public ImageAnalysisUseCase(ImageAnalysisUseCaseConfig config) {
        this.config = config;
    }

    /** Marks the use case active once an analyzer is first set. */
    public void notifyActive() {
        active = true;
    }
}
