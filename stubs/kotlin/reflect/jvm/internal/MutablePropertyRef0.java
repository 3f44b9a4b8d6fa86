// Stand-in for a kotlin-reflect piece under a short name: a reflected mutable property with 0 receiver(s).
package kotlin.reflect.jvm.internal;

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDecl;

public class MutablePropertyRef0 {
    public final DeclarationContainer container;
    public final PropertyDecl descriptor;

    public MutablePropertyRef0(DeclarationContainer container, PropertyDecl descriptor) {
        this.container = container;
        this.descriptor = descriptor;
    }
}
