// Stand-in for a kotlin-reflect descriptor type under a short name: a constructor's descriptor.
package kdescriptors;

import kotlin.reflect.jvm.internal.impl.descriptors.i_2;

public interface ConstructorDecl extends i_2 {
}
