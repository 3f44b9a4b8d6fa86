// Stand-in for a kotlin-reflect piece under a short name: the descriptor of a function type's class (its type parameters and this-receiver).
package kotlin.reflect.jvm.internal.impl.builtins.functions;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDecl;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDecl;

public interface FunctionClass {
    List<TypeParameterDecl> getTypeParameters();

    ReceiverParameterDecl getReceiverParameter();
}
