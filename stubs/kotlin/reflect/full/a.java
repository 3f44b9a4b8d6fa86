// Stand-in for a shortened kotlin-reflect piece: the class of an annotation, and the Java class of a KClass.
package kotlin.reflect.full;

import java.lang.annotation.Annotation;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class a {
    private a() {
    }

    public static KClass<? extends Annotation> j(Annotation annotation) {
        return JvmClassMappingKt.getAnnotationClass(annotation);
    }

    public static <T> Class<T> k(KClass<T> kClass) {
        return JvmClassMappingKt.getJavaClass(kClass);
    }
}
