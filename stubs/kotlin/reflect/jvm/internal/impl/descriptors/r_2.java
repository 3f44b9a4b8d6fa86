// Stand-in for a shortened kotlin-reflect piece: package fragment lookup.
package kotlin.reflect.jvm.internal.impl.descriptors;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class r_2 {
    private r_2() {
    }

    /** A new list of the module's package fragments of packageName. */
    public static List<c0_2> i(e0_2 module, FqName packageName) {
        return new ArrayList<>(module.a(packageName));
    }
}
