// Stand-in for a shortened CameraX piece: an image reader proxy (used as a type by the image listeners).
package androidx.camera.core;

import androidx.camera.core.impl.a1_2;

public abstract class w1_2 implements a1_2 {
}
