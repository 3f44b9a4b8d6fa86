// Stand-in for a CameraX internal under a short name: a feature that can be part of a feature group.
package camera.feature;

import androidx.camera.core.impl.z_2;
import androidx.camera.core.l1_2;

public abstract class GroupableFeature {
    /** The kind of this feature. */
    public abstract FeatureTypeInternal a();

    /** Whether the camera supports this feature in the session. */
    public abstract boolean b(l1_2 sessionConfig, z_2 cameraInfo);
}
