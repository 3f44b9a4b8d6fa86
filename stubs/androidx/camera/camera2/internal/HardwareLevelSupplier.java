// Stand-in for a shortened CameraX piece: reads the supported hardware level from camera characteristics when asked.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.CharacteristicsReader;

import java.util.function.Supplier;

public final class HardwareLevelSupplier implements Supplier<Object> {
    public final CharacteristicsReader characteristics;

    public HardwareLevelSupplier(CharacteristicsReader characteristics) {
        this.characteristics = characteristics;
    }

    @Override
    public Object get() {
        return characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
    }
}
