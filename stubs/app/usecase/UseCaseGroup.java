// Stand-in for CameraX's use case group under a short name: the use cases bound together.
package app.usecase;

import androidx.camera.core.n2_2;

import java.util.HashSet;

public final class UseCaseGroup {
    public final HashSet<n2_2> useCases = new HashSet<>();
}
