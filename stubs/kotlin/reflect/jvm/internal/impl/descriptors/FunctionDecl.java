// Stand-in for a shortened kotlin-reflect piece: a function's descriptor (receiver, value parameters, return type).
package kotlin.reflect.jvm.internal.impl.descriptors;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.PlainType;

public interface FunctionDecl {
    /** The extension receiver, or null. */
    ReceiverParameterDecl getExtensionReceiverParameter();

    List<ValueParameterDecl> getValueParameters();

    PlainType getReturnType();
}
