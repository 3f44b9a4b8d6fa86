// Stand-in for a kotlin-reflect piece under a short name: the names of the built-in types the code asks about.
package kotlin.reflect.jvm.internal.impl.builtins;

import kotlin.reflect.jvm.internal.impl.name.Name;

public final class BuiltInNames {
    public static final Name unit = Name.identifier("Unit");

    private BuiltInNames() {
    }
}
