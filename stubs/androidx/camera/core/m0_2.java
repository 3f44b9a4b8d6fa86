// Stand-in for a shortened CameraX piece: the image analysis builder (its mutable option bundle).
package androidx.camera.core;

import androidx.camera.core.impl.h1_2;

public final class m0_2 {
    public final h1_2 a = h1_2.t();
}
