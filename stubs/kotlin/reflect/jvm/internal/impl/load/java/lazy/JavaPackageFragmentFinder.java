// Stand-in for a shortened kotlin-reflect piece: the provider of the Java package fragment of a fully qualified name.
package kotlin.reflect.jvm.internal.impl.load.java.lazy;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JavaPackageFragment;

public interface JavaPackageFragmentFinder {
    /** The package fragment named fqName, or null. */
    JavaPackageFragment findPackageFragment(String fqName);
}
