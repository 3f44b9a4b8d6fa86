// Stand-in for a kotlin-reflect piece under a short name: a reflected property with 1 receiver(s).
package kotlin.reflect.jvm.internal;

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDecl;

public class PropertyRef1 {
    public final DeclarationContainer container;
    public final PropertyDecl descriptor;

    public PropertyRef1(DeclarationContainer container, PropertyDecl descriptor) {
        this.container = container;
        this.descriptor = descriptor;
    }
}
