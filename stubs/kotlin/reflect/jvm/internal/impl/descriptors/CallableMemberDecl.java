// Stand-in for a shortened kotlin-reflect piece: a callable member's descriptor (its container and its original).
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface CallableMemberDecl {
    /** The declaration that contains this one. */
    Object getContainingDeclaration();

    /** The original descriptor this one was substituted from (itself when not substituted). */
    Object getOriginal();
}
