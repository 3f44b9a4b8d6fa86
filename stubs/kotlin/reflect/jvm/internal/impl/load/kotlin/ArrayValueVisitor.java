// Stand-in for a kotlin-reflect piece under a short name: the visitor of an annotation's array argument, for its owner.
package kotlin.reflect.jvm.internal.impl.load.kotlin;

public class ArrayValueVisitor implements AnnotationArrayArgumentVisitor {
    public final Object owner;
    public final int kind;

    public ArrayValueVisitor(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
