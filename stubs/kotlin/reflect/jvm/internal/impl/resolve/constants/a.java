// Stand-in for a shortened kotlin-reflect piece: an annotation used as a constant value.
package kotlin.reflect.jvm.internal.impl.resolve.constants;

import descriptors.AnnotationDescriptor;

public final class a {
    public final AnnotationDescriptor value;

    public a(AnnotationDescriptor value) {
        this.value = value;
    }
}
