// Stand-in for a kotlin-reflect piece under a short name: a reflected function of a container.
package kotlin.reflect.jvm.internal;

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDecl;

public class FunctionRef {
    public final DeclarationContainer container;
    public final FunctionDecl descriptor;

    public FunctionRef(DeclarationContainer container, FunctionDecl descriptor) {
        this.container = container;
        this.descriptor = descriptor;
    }
}
