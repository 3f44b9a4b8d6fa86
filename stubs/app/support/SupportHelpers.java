// Stand-in for a kotlin-reflect piece under a short name: the mapping of a type to its JVM descriptor.
package app.support;

import app.builtins.BuiltInTypes;
import kotlin.reflect.jvm.internal.impl.descriptors.e_2;
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfiguration;
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingMode;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.v0_2;

public final class SupportHelpers {
    private static final String[][] PRIMITIVES = {
            {"Unit", "V"}, {"Boolean", "Z"}, {"Char", "C"}, {"Byte", "B"}, {"Short", "S"},
            {"Int", "I"}, {"Float", "F"}, {"Long", "J"}, {"Double", "D"}};

    private SupportHelpers() {
    }

    /**
     * The JVM descriptor of the type: a non-null built-in primitive maps to its letter, a class to
     * L<name>;, anything else to Object.
     */
    public static String mapType(v0_2 type, TypeMappingMode mode, TypeMappingConfiguration<?> config) {
        Object constructor = type.T();
        if (!(constructor instanceof e_2)) {
            return "Ljava/lang/Object;";
        }
        String name = ((e_2) constructor).getName().asString();
        if (!type.nullable) {
            for (String[] primitive : PRIMITIVES) {
                if (BuiltInTypes.isTypeNamed(type, Name.identifier(primitive[0]))) {
                    return primitive[1];
                }
            }
        }
        return "L" + name + ";";
    }
}
