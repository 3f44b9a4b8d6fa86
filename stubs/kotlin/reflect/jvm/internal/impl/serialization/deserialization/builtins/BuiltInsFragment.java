// Stand-in for a shortened kotlin-reflect piece: a package fragment of the built-in classes, with its class data finder.
package kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins;

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDecl;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataSource;

public class BuiltInsFragment implements PackageFragmentDecl {
    /** The finder of this fragment's class data. */
    public final ClassDataSource classDataFinder;

    public BuiltInsFragment(ClassDataSource finder) {
        this.classDataFinder = finder;
    }
}
