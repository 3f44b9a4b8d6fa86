// Stand-in for a kotlin-reflect piece under a short name: a reflected mutable property with 0 receiver(s).
package kreflect;

import kdescriptors.PropertyDecl;

public class MutablePropertyRef0 {
    public final DeclarationContainer container;
    public final PropertyDecl descriptor;

    public MutablePropertyRef0(DeclarationContainer container, PropertyDecl descriptor) {
        this.container = container;
        this.descriptor = descriptor;
    }
}
