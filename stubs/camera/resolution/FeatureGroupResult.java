// Stand-in for a CameraX internal under a short name: the outcome of resolving a feature group.
package camera.resolution;

public abstract class FeatureGroupResult {
}
