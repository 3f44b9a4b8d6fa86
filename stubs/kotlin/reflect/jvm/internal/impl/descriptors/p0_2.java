// Stand-in for a shortened kotlin-reflect piece: a type parameter's descriptor.
package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.k0_2;
import kotlin.reflect.jvm.internal.impl.types.v0_2;

public interface p0_2 {
    Name getName();

    Variance t();

    /** The type constructor. */
    k0_2 n();

    /** The default type. */
    v0_2 g();
}
