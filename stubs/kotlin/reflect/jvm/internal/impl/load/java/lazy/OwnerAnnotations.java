// Stand-in for a kotlin-reflect piece under a short name: the annotations of a Java element, read lazily in a resolver context.
package kotlin.reflect.jvm.internal.impl.load.java.lazy;

import kotlin.reflect.jvm.internal.impl.load.java.structure.AnnotationsOwner;

public final class OwnerAnnotations {
    public final Object context;
    public final AnnotationsOwner owner;
    public final boolean areDeclarationAnnotations;

    public OwnerAnnotations(Object context, AnnotationsOwner owner, boolean areDeclarationAnnotations) {
        this.context = context;
        this.owner = owner;
        this.areDeclarationAnnotations = areDeclarationAnnotations;
    }
}
