// Stand-in for a shortened CameraX piece: a camera capture callback; every event is ignored unless overridden.
package androidx.camera.core.impl;

public abstract class o_2 {
    public void b(int captureConfigId, s_2 result) {
    }

    public void d(int captureConfigId) {
    }
}
