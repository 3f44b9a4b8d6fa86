// Stand-in for a kotlin-reflect descriptor type under a short name: a value parameter's descriptor.
package kdescriptors;

import kotlin.reflect.jvm.internal.impl.types.v0_2;

public interface ValueParameterDecl {
    v0_2 getType();
}
