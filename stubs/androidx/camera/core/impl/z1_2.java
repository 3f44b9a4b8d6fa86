// Stand-in for a shortened CameraX piece: a session config.
package androidx.camera.core.impl;

public final class z1_2 {
}
