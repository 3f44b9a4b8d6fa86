// Stand-in for a shortened kotlin-reflect piece: the source (a module's) of the package fragments of a package.
package kotlin.reflect.jvm.internal.impl.descriptors;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface PackageFragmentSource {
    List<? extends PackageFragmentDecl> getPackageFragments(FqName packageName);
}
