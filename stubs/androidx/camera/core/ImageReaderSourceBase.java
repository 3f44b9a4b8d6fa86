// Stand-in for a shortened CameraX piece: an image reader proxy (used as a type by the image listeners).
package androidx.camera.core;

import androidx.camera.core.impl.ImageReaderSource;

public abstract class ImageReaderSourceBase implements ImageReaderSource {
}
