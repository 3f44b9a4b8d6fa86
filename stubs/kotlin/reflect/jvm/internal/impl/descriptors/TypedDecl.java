// Stand-in for a kotlin-reflect piece under a short name: a declaration that has a type.
package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlin.reflect.jvm.internal.impl.types.PlainType;

public interface TypedDecl {
    PlainType getType();
}
