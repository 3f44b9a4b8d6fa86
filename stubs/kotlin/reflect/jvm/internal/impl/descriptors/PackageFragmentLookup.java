// Stand-in for a shortened kotlin-reflect piece: package fragment lookup.
package kotlin.reflect.jvm.internal.impl.descriptors;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class PackageFragmentLookup {
    private PackageFragmentLookup() {
    }

    /** A new list of the module's package fragments of packageName. */
    public static List<PackageFragmentDecl> packageFragments(PackageFragmentSource module, FqName packageName) {
        return new ArrayList<>(module.getPackageFragments(packageName));
    }
}
