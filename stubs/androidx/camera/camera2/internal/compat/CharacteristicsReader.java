// Stand-in for a shortened CameraX piece: camera characteristics with a() reading one key.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCharacteristics;

public final class CharacteristicsReader {
    public final CameraCharacteristics b;

    public CharacteristicsReader(CameraCharacteristics characteristics) {
        this.b = characteristics;
    }

    public Object a(CameraCharacteristics.Key<?> key) {
        return b.get(key);
    }
}
