// Stand-in for a shortened CameraX piece: a tag bundle; EMPTY is the empty one.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.Map;

public final class TagMap {
    public static final TagMap EMPTY = new TagMap(Collections.emptyMap());

    public final Map<String, Object> tagMap;

    public TagMap(Map<String, Object> tags) {
        this.tagMap = tags;
    }
}
