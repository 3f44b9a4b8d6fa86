// Stand-in for a shortened CameraX piece: the analyzer wrapper of image analysis (analyzer and executor under its analyzer lock).
package androidx.camera.core;

import java.util.concurrent.Executor;

public class ImageAnalyzerSlot {
    public final Object analyzerLock = new Object();
    public Object subscribedAnalyzer;
    public Executor userExecutor;
}
