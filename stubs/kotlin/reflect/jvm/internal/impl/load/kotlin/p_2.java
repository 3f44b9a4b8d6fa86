// Stand-in for a shortened kotlin-reflect piece: a visitor of an annotation's arguments.
package kotlin.reflect.jvm.internal.impl.load.kotlin;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public interface p_2 {
    /** A plain value. */
    void p(Name name, Object value);

    /** A class literal. */
    void o(Name name, ClassLiteralValue value);

    /** An enum entry. */
    void n(Name name, ClassId enumClassId, Name enumEntryName);

    /** A nested annotation: the visitor of its arguments, or null to skip it. */
    p_2 m(ClassId classId, Name name);

    /** An array: the visitor of its elements, or null to skip it. */
    q_2 r(Name name);

    /** The end of the arguments. */
    void l();
}
