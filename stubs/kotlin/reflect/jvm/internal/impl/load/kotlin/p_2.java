// Stand-in for a shortened kotlin-reflect piece: a visitor of an annotation's arguments.
package kotlin.reflect.jvm.internal.impl.load.kotlin;

import kotlin.reflect.jvm.internal.impl.name.b_2;
import kotlin.reflect.jvm.internal.impl.name.g;
import kotlin.reflect.jvm.internal.impl.resolve.constants.f_2;

public interface p_2 {
    /** A plain value. */
    void p(g name, Object value);

    /** A class literal. */
    void o(g name, f_2 value);

    /** An enum entry. */
    void n(g name, b_2 enumClassId, g enumEntryName);

    /** A nested annotation: the visitor of its arguments, or null to skip it. */
    p_2 m(b_2 classId, g name);

    /** An array: the visitor of its elements, or null to skip it. */
    q_2 r(g name);

    /** The end of the arguments. */
    void l();
}
