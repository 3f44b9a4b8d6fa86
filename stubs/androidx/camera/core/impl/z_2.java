// Stand-in for a shortened CameraX piece: the internal camera information (camera id and lens facing).
package androidx.camera.core.impl;

import androidx.camera.core.s_2;

public interface z_2 extends s_2 {
    String d();

    int g();
}
