// Stand-in for a shortened kotlin-reflect piece: the constructor of a captured type, holding its projection.
package kinference;

import kotlin.reflect.jvm.internal.impl.types.k0_2;
import kotlin.reflect.jvm.internal.impl.types.n0;

public interface CapturedConstructor extends k0_2 {
    n0 getProjection();
}
