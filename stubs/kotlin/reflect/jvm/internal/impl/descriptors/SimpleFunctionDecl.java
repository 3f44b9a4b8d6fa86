// Stand-in for a shortened kotlin-reflect piece: a simple (named, non-accessor) function's descriptor.
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface SimpleFunctionDecl extends FunctionDecl {
}
