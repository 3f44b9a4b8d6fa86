// Stand-in for a CameraX internal under a short name: a feature group result, a use case that cannot be grouped.
package androidx.camera.core.featuregroup.impl.resolver;

public final class UseCaseUnsupported {
    public final Object useCase;

    public UseCaseUnsupported(Object useCase) {
        this.useCase = useCase;
    }
}
