// Stand-in for a kotlin-reflect piece under a short name: the descriptor of a function type's class (its type parameters and this-receiver).
package functions;

import java.util.List;

import kdescriptors.ReceiverParameterDecl;
import kotlin.reflect.jvm.internal.impl.descriptors.p0_2;

public interface FunctionClass {
    List<p0_2> getTypeParameters();

    ReceiverParameterDecl getReceiverParameter();
}
