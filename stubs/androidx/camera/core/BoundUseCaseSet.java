// Stand-in for CameraX's use case group under a short name: the use cases bound together.
package androidx.camera.core;

import androidx.camera.core.BoundUseCase;

import java.util.HashSet;

public final class BoundUseCaseSet {
    public final HashSet<BoundUseCase> useCases = new HashSet<>();
}
