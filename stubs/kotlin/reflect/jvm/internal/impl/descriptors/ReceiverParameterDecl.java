// Stand-in for a kotlin-reflect descriptor type under a short name: a receiver parameter's descriptor.
package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlin.reflect.jvm.internal.impl.types.PlainType;

public interface ReceiverParameterDecl {
    PlainType getType();
}
