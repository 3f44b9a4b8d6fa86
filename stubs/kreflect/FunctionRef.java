// Stand-in for a kotlin-reflect piece under a short name: a reflected function of a container.
package kreflect;

import kotlin.reflect.jvm.internal.impl.descriptors.t_2;

public class FunctionRef {
    public final DeclarationContainer container;
    public final t_2 descriptor;

    public FunctionRef(DeclarationContainer container, t_2 descriptor) {
        this.container = container;
        this.descriptor = descriptor;
    }
}
