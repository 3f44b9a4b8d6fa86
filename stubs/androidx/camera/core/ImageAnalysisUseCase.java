// Stand-in for a shortened CameraX piece: the image analysis use case (analyzer, its executor, under lock p).
package androidx.camera.core;

import androidx.camera.core.impl.ImageAnalysisUseCaseConfig;

import java.util.concurrent.Executor;

public final class ImageAnalysisUseCase extends BoundUseCase {
    public final ImageAnalysisUseCaseConfig o;
    public final Object p = new Object();
    public ImageAnalyzerSlot q;
    public Executor r;
    public Object s;
    public boolean active;

    public ImageAnalysisUseCase(ImageAnalysisUseCaseConfig config) {
        this.o = config;
    }

    /** Marks the use case active once an analyzer is first set. */
    public void p() {
        active = true;
    }
}
