// Stand-in for a CameraX internal under a short name: a feature that can be part of a feature group.
package androidx.camera.core.featuregroup.impl.feature;

import androidx.camera.core.impl.InternalCameraInfo;
import androidx.camera.core.FeatureSessionConfig;

public abstract class GroupedFeature {
    /** The kind of this feature. */
    public abstract GroupFeatureType getFeatureType();

    /** Whether the camera supports this feature in the session. */
    public abstract boolean isSupported(FeatureSessionConfig sessionConfig, InternalCameraInfo cameraInfo);
}
