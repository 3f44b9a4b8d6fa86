// Stand-in for a kotlin-reflect piece under a short name: the built-in types' package and a test of a type's class name.
package app.builtins;

import kotlin.reflect.jvm.internal.impl.descriptors.e_2;
import kotlin.reflect.jvm.internal.impl.name.g;
import kotlin.reflect.jvm.internal.impl.types.v0_2;

public final class BuiltInTypes {
    /** The package of the built-in types ("kotlin"). */
    public static final g packageName = g.e("kotlin");

    private BuiltInTypes() {
    }

    /** Whether the type is built on a class with the given name. */
    public static boolean isTypeNamed(v0_2 type, g name) {
        Object constructor = type.T();
        return constructor instanceof e_2 && name.equals(((e_2) constructor).getName());
    }
}
