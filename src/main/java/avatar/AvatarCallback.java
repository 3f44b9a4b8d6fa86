package avatar;

/**
 * Follows an avatar upload started by owner, the screen that shows the avatar.
 */
public final class AvatarCallback {
    public final Object owner;

    public AvatarCallback(Object owner) {
        this.owner = owner;
    }
}
