// Stand-in for a shortened CameraX piece: a camera quirk.
package androidx.camera.core.impl;

public interface CameraQuirk {
}
