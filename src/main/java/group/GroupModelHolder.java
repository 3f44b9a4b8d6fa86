package group;

/**
 * The model that group management requests go through.
 */
public final class GroupModelHolder {
    public static final GroupModel instance = new GroupModel();

    private GroupModelHolder() {
    }
}
