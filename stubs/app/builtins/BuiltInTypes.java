// Stand-in for a kotlin-reflect piece under a short name: a test of a type's class name among the built-in types.
package app.builtins;

import kotlin.reflect.jvm.internal.impl.descriptors.e_2;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.v0_2;

public final class BuiltInTypes {
    private BuiltInTypes() {
    }

    /** Whether the type is built on a class with the given name. */
    public static boolean isTypeNamed(v0_2 type, Name name) {
        Object constructor = type.T();
        return constructor instanceof e_2 && name.equals(((e_2) constructor).getName());
    }
}
