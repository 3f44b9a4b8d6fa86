// Stand-in for a kotlin-reflect piece under a short name: the mapping of a type to its JVM descriptor.
package kotlin.reflect.jvm.internal.impl.load.kotlin;

import kotlin.reflect.jvm.internal.impl.builtins.BuiltInTypes;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDecl;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.PlainType;

public final class TypeSignatureMapping {
    private static final String[][] PRIMITIVES = {
            {"Unit", "V"}, {"Boolean", "Z"}, {"Char", "C"}, {"Byte", "B"}, {"Short", "S"},
            {"Int", "I"}, {"Float", "F"}, {"Long", "J"}, {"Double", "D"}};

    private TypeSignatureMapping() {
    }

    /**
     * The JVM descriptor of the type: a non-null built-in primitive maps to its letter, a class to
     * L<name>;, anything else to Object.
     */
    public static String mapType(PlainType type, TypeMappingMode mode, TypeMappingConfiguration<?> config) {
        Object constructor = type.getConstructor();
        if (!(constructor instanceof ClassDecl)) {
            return "Ljava/lang/Object;";
        }
        String name = ((ClassDecl) constructor).getName().asString();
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
