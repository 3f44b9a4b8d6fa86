// Stand-in for a shortened kotlin-reflect piece: a type parameter's descriptor.
package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.PlainType;
import kotlin.reflect.jvm.internal.impl.types.PlainTypeConstructor;

public interface TypeParameterDecl {
    Name getName();

    Variance getVariance();

    /** The type constructor. */
    PlainTypeConstructor getTypeConstructor();

    /** The default type. */
    PlainType getDefaultType();
}
