// Stand-in for a kotlin-reflect piece under a short name: the annotations of a declaration (NONE: none).
package kotlin.reflect.jvm.internal.impl.descriptors.annotations;

public final class AnnotationDefaults {
    public static final AnnotationDefaults NONE = new AnnotationDefaults();

    private AnnotationDefaults() {
    }
}
