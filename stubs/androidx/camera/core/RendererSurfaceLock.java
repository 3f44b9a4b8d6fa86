// Stand-in for a shortened CameraX piece: the shared lock object of a GL renderer's surface.
package androidx.camera.core;

public class RendererSurfaceLock {
}
