// Stand-in for a shortened kotlin-reflect piece: a module's descriptor, which finds the package fragments of a package.
package kotlin.reflect.jvm.internal.impl.descriptors;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface e0_2 {
    List<? extends c0_2> a(FqName packageName);
}
