// Stand-in for a shortened kotlin-reflect piece: a constructor's descriptor.
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface ConstructorDecl extends FunctionDecl {
}
