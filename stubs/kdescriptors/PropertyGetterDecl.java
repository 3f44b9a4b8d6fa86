// Stand-in for a kotlin-reflect descriptor type under a short name: a property accessor's descriptor (a function).
package kdescriptors;

import kotlin.reflect.jvm.internal.impl.descriptors.t_2;

public interface PropertyGetterDecl extends t_2 {
}
