// Stand-in for a kotlin-reflect descriptor type under a short name: TypeParameter descriptor (visited, nothing read).
package kdescriptors;

public interface TypeParameterDecl {
}
