// Stand-in for a shortened CameraX piece: a tag bundle; b is the empty one.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.Map;

public final class TagMap {
    public static final TagMap b = new TagMap(Collections.emptyMap());

    public final Map<String, Object> a;

    public TagMap(Map<String, Object> tags) {
        this.a = tags;
    }
}
