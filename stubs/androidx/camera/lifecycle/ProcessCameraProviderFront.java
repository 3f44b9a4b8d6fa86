// Stand-in for a shortened CameraX piece: the process camera provider, a front for its lifecycle camera provider a.
package androidx.camera.lifecycle;

import androidx.camera.core.BoundUseCase;
import androidx.camera.core.CameraFilterSelector;

public final class ProcessCameraProviderFront {
    public final RecordingLifecycleCameraProvider a;

    public ProcessCameraProviderFront(RecordingLifecycleCameraProvider provider) {
        this.a = provider;
    }

    public Object a(Object lifecycleOwner, CameraFilterSelector selector, BoundUseCase... useCases) {
        return a.a(lifecycleOwner, selector, (Object[]) useCases);
    }
}
