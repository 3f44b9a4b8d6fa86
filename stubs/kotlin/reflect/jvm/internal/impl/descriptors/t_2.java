// Stand-in for a shortened kotlin-reflect piece: a function's descriptor (receiver, value parameters, return type).
package kotlin.reflect.jvm.internal.impl.descriptors;

import java.util.List;

import kdescriptors.ReceiverParameterDecl;
import kdescriptors.ValueParameterDecl;
import kotlin.reflect.jvm.internal.impl.types.v0_2;

public interface t_2 {
    /** The extension receiver, or null. */
    ReceiverParameterDecl I();

    List<ValueParameterDecl> B();

    v0_2 getReturnType();
}
