// Stand-in for a shortened CameraX piece: a camera capture result (getTimestamp() is its timestamp).
package androidx.camera.core.impl;

public interface TimestampedResult {
    long getTimestamp();
}
