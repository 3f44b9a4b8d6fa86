// Stand-in for a shortened CameraX piece: a camera capture result (c() is its timestamp).
package androidx.camera.core.impl;

public interface TimestampedResult {
    long c();
}
