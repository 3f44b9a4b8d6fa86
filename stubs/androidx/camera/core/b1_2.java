// Stand-in for a shortened CameraX piece: the image capture use case.
package androidx.camera.core;

public class b1_2 extends BoundUseCase {
}
