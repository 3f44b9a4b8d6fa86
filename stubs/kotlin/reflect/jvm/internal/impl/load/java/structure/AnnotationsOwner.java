// Stand-in for a kotlin-reflect piece under a short name: a Java element that carries annotations.
package kotlin.reflect.jvm.internal.impl.load.java.structure;

public interface AnnotationsOwner {
}
