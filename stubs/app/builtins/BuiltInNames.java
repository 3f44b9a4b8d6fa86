// Stand-in for a kotlin-reflect piece under a short name: the names of the built-in types the code asks about.
package app.builtins;

import kotlin.reflect.jvm.internal.impl.name.g;

public final class BuiltInNames {
    public static final g unit = g.e("Unit");

    private BuiltInNames() {
    }
}
