// Stand-in for a shortened kotlin-reflect piece: a Java class as reflection reads it (its name and qualified name).
package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure;

import kotlin.reflect.jvm.internal.impl.name.c_2;
import kotlin.reflect.jvm.internal.impl.name.g;

public final class i_2 {
    /** The class. */
    public final Class<?> a;

    public i_2(Class<?> klass) {
        this.a = klass;
    }

    /** The fully qualified name. */
    public c_2 d() {
        return kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.c_2.a(a).a();
    }

    /** The simple name. */
    public g f() {
        return g.e(a.getSimpleName());
    }
}
