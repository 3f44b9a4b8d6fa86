// Stand-in for a kotlin-reflect piece under a short name: a property accessor's descriptor.
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface PropertyAccessorDecl extends FunctionDecl {
}
