// Stand-in for a shortened CameraX piece: the process camera provider, a front for its lifecycle camera provider.
package androidx.camera.lifecycle;

import androidx.camera.core.BoundUseCase;
import androidx.camera.core.CameraFilterSelector;

public final class ProcessCameraProviderFront {
    public final RecordingLifecycleCameraProvider lifecycleCameraProvider;

    public ProcessCameraProviderFront(RecordingLifecycleCameraProvider provider) {
        this.lifecycleCameraProvider = provider;
    }

    public Object bindToLifecycle(Object lifecycleOwner, CameraFilterSelector selector, BoundUseCase... useCases) {
        return lifecycleCameraProvider.bindToLifecycle(lifecycleOwner, selector, (Object[]) useCases);
    }
}
