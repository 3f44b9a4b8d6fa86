// Stand-in for a kotlin-reflect piece under a short name: a test of a type's class name among the built-in types.
package kotlin.reflect.jvm.internal.impl.builtins;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDecl;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.PlainType;

public final class BuiltInTypes {
    private BuiltInTypes() {
    }

    /** Whether the type is built on a class with the given name. */
    public static boolean isTypeNamed(PlainType type, Name name) {
        Object constructor = type.getConstructor();
        return constructor instanceof ClassDecl && name.equals(((ClassDecl) constructor).getName());
    }
}
