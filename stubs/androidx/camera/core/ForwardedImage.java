// Stand-in for a shortened CameraX piece: an image handed on by an image reader.
package androidx.camera.core;

public interface ForwardedImage {
}
