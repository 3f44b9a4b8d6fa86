// Stand-in for a shortened CameraX piece (the camera is a device): whether a use case captures video.
package c0;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.UseCaseConfigFactory;

public final class f_2 {
    private f_2() {
    }

    public static boolean A(Object useCase) {
        return useCase instanceof UseCase
                && ((UseCase) useCase).getCurrentConfig().getCaptureType() == UseCaseConfigFactory.CaptureType.VIDEO_CAPTURE;
    }
}
