// Stand-in for a kotlin-reflect piece under a short name: the container (class or package) of reflected declarations.
package kotlin.reflect.jvm.internal;

public interface DeclarationContainer {
}
