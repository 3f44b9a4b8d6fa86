// Stand-in for a shortened CameraX piece (the camera is a device): whether a use case captures video.
package androidx.camera.core.impl.utils;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.UseCaseConfigFactory;

public final class VideoCaptureCheck {
    private VideoCaptureCheck() {
    }

    public static boolean A(Object useCase) {
        return useCase instanceof UseCase
                && ((UseCase) useCase).getCurrentConfig().getCaptureType() == UseCaseConfigFactory.CaptureType.VIDEO_CAPTURE;
    }
}
