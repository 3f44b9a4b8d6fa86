// Stand-in for a CameraX internal under a short name: a feature that can be part of a feature group.
package camera.feature;

public abstract class GroupableFeature {
}
