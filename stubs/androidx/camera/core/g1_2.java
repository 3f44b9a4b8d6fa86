// Stand-in for a shortened CameraX piece: one plane of an image (its buffer, row stride and pixel stride).
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface g1_2 {
    ByteBuffer getBuffer();

    int g();

    int n();
}
