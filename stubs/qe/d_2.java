// Stand-in for a shortened kotlin-reflect piece: the provider of the Java package fragment of a fully qualified name.
package qe;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.q_2;

public interface d_2 {
    /** The package fragment named fqName, or null. */
    q_2 c(String fqName);
}
