// Stand-in for CameraX's resolution selector under a short name: ratio strategy, size strategy and filter together.
package androidx.camera.core.resolutionselector;

public final class ResolutionSpec {
    public final RatioStrategy ratioStrategy;
    public final SizeStrategy sizeStrategy;
    public final Object filter;

    public ResolutionSpec(RatioStrategy ratioStrategy, SizeStrategy sizeStrategy, Object filter) {
        this.ratioStrategy = ratioStrategy;
        this.sizeStrategy = sizeStrategy;
        this.filter = filter;
    }
}
