// Stand-in for a kotlin-reflect descriptor type under a short name: Module descriptor (visited, nothing read).
package kdescriptors;

public interface ModuleDecl {
}
