// Stand-in for a shortened CameraX piece: the image analysis builder (its mutable option bundle).
package androidx.camera.core;

import androidx.camera.core.impl.MutableOptionValues;

public final class ImageAnalysisOptionsBuilder {
    public final MutableOptionValues options = MutableOptionValues.create();
}
