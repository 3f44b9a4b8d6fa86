// Stand-in for CameraX's aspect ratio strategy under a short name: the preferred ratio and the fallback rule.
package androidx.camera.core.resolutionselector;

public final class RatioStrategy {
    public final int ratio;
    public final int fallbackRule;

    public RatioStrategy(int ratio, int fallbackRule) {
        this.ratio = ratio;
        this.fallbackRule = fallbackRule;
    }
}
