// Stand-in for a shortened piece: an image reader (camera frames), as a delegating adapter forwards to it.
package androidx.camera.core.impl;

import android.view.Surface;
import androidx.camera.core.ImageProxy;
import java.util.concurrent.Executor;

public interface DelegateImageReader {
    int a();

    ImageProxy b();

    int c();

    void close();

    void e();

    int getHeight();

    Surface getSurface();

    int h();

    void i(Object listener, Executor executor);

    ImageProxy l();
}
