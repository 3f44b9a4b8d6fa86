// Stand-in for a shortened kotlin-reflect piece: a visitor of the elements of an annotation's array argument.
package kotlin.reflect.jvm.internal.impl.load.kotlin;

public interface AnnotationArrayArgumentVisitor {
}
