// Stand-in for a shortened CameraX piece: reads the supported hardware level from camera characteristics when asked.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.l_2;

import java.util.function.Supplier;

public final class l0_2 implements Supplier<Object> {
    public final l_2 a;

    public l0_2(l_2 characteristics) {
        this.a = characteristics;
    }

    @Override
    public Object get() {
        return a.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
    }
}
