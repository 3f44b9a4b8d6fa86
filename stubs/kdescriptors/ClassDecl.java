// Stand-in for a kotlin-reflect descriptor type under a short name: Class descriptor (visited, nothing read).
package kdescriptors;

public interface ClassDecl {
}
