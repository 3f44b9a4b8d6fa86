// Stand-in for a CameraX camera2 piece under a short name: the config option that carries one capture request key.
package androidx.camera.camera2.impl;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.ConfigOption;

public final class CaptureOptions {
    private CaptureOptions() {
    }

    /** The option whose id is the key's name under the capture request prefix. */
    public static ConfigOption createOption(CaptureRequest.Key<?> key) {
        return new ConfigOption("camera2.captureRequest.option." + key.getName(), Object.class);
    }
}
