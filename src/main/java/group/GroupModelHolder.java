package group;

import com.chat.base.base.WKBaseModel;

/**
 * The model that group management requests go through.
 */
public final class GroupModelHolder {
    public static final WKBaseModel instance = new WKBaseModel();

    private GroupModelHolder() {
    }
}
