// Stand-in for a kotlin-reflect descriptor type under a short name: TypeAlias descriptor (visited, nothing read).
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface TypeAliasDecl {
}
