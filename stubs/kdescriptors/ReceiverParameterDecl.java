// Stand-in for a kotlin-reflect descriptor type under a short name: a receiver parameter's descriptor.
package kdescriptors;

import kotlin.reflect.jvm.internal.impl.types.v0_2;

public interface ReceiverParameterDecl {
    v0_2 getType();
}
