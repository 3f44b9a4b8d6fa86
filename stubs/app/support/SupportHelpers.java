// Stand-in for library helpers under a short name: jsoup's argument checks and kotlin-reflect's type-to-descriptor mapping.
package app.support;

import app.builtins.BuiltInTypes;
import app.mapping.TypeMappingConfig;
import kotlin.reflect.jvm.internal.impl.descriptors.e_2;
import kotlin.reflect.jvm.internal.impl.load.kotlin.w_2;
import kotlin.reflect.jvm.internal.impl.name.g;
import kotlin.reflect.jvm.internal.impl.types.v0_2;
import org.jsoup.helper.Validate;

public final class SupportHelpers {
    private static final String[][] PRIMITIVES = {
            {"Unit", "V"}, {"Boolean", "Z"}, {"Char", "C"}, {"Byte", "B"}, {"Short", "S"},
            {"Int", "I"}, {"Float", "F"}, {"Long", "J"}, {"Double", "D"}};

    private SupportHelpers() {
    }

    public static void notEmpty(String value) {
        Validate.notEmpty(value);
    }

    public static void notNull(Object value) {
        Validate.notNull(value);
    }

    /**
     * The JVM descriptor of the type: a non-null built-in primitive maps to its letter, a class to
     * L<name>;, anything else to Object.
     */
    public static String mapType(v0_2 type, w_2 mode, TypeMappingConfig config) {
        Object constructor = type.T();
        if (!(constructor instanceof e_2)) {
            return "Ljava/lang/Object;";
        }
        String name = ((e_2) constructor).getName().b();
        if (!type.nullable) {
            for (String[] primitive : PRIMITIVES) {
                if (BuiltInTypes.isTypeNamed(type, g.e(primitive[0]))) {
                    return primitive[1];
                }
            }
        }
        return "L" + name + ";";
    }
}
