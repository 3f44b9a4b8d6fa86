// Stand-in for a CameraX internal under a short name: a use case that no feature group can take.
package camera.resolution;

public final class UseCaseUnsupported extends FeatureGroupResult {
    public final Object useCase;

    public UseCaseUnsupported(Object useCase) {
        this.useCase = useCase;
    }
}
