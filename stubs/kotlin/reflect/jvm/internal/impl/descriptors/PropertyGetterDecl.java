// Stand-in for a kotlin-reflect descriptor type under a short name: a property accessor's descriptor (a function).
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface PropertyGetterDecl extends FunctionDecl {
}
