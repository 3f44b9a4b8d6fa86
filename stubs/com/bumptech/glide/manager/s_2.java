// Stand-in for a shortened piece: an image reader (camera frames), as a delegating adapter forwards to it.
package com.bumptech.glide.manager;

import android.view.Surface;
import androidx.camera.core.ImageProxy;
import java.util.concurrent.Executor;

public interface s_2 {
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
