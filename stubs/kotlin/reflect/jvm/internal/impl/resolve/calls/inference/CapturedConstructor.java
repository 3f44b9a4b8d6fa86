// Stand-in for a shortened kotlin-reflect piece: the constructor of a captured type, holding its projection.
package kotlin.reflect.jvm.internal.impl.resolve.calls.inference;

import kotlin.reflect.jvm.internal.impl.types.PlainTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.PlainTypeProjection;

public interface CapturedConstructor extends PlainTypeConstructor {
    PlainTypeProjection getProjection();
}
