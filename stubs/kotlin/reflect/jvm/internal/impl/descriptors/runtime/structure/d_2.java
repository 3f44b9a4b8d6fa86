// Stand-in for a shortened kotlin-reflect piece: a Java annotation as reflection reads it.
package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure;

import java.lang.annotation.Annotation;

public final class d_2 {
    private final Annotation annotation;

    public d_2(Annotation annotation) {
        this.annotation = annotation;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": " + annotation;
    }
}
