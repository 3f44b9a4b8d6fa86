// Stand-in for a shortened CameraX piece: a set of camera quirks; d() finds the one of a class.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public final class QuirkSet {
    public final List<Object> a;

    public QuirkSet(List<?> quirks) {
        this.a = new ArrayList<>(quirks);
    }

    public Object d(Class<?> quirkClass) {
        for (Object quirk : a) {
            if (quirk.getClass() == quirkClass) {
                return quirk;
            }
        }
        return null;
    }
}
