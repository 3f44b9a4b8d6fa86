// Stand-in for a shortened CameraX piece: the preview builder (its mutable option bundle).
package androidx.camera.core;

import androidx.camera.core.impl.MutableOptionValues;

public final class PreviewOptionsBuilder {
    public final MutableOptionValues options = MutableOptionValues.create();
}
