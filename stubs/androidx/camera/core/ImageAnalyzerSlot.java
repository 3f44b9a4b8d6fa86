// Stand-in for a shortened CameraX piece: the analyzer wrapper of image analysis (analyzer and executor under lock t).
package androidx.camera.core;

import java.util.concurrent.Executor;

public class ImageAnalyzerSlot {
    public final Object t = new Object();
    public Object a;
    public Executor g_2;
}
