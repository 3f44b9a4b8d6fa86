// Stand-in for a shortened kotlin-reflect piece: a package fragment of the built-in classes, with its class data finder.
package kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins;

import kotlin.reflect.jvm.internal.impl.descriptors.c0_2;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.h_2;

public class c_2 implements c0_2 {
    /** The finder of this fragment's class data. */
    public final h_2 i;

    public c_2(h_2 finder) {
        this.i = finder;
    }
}
