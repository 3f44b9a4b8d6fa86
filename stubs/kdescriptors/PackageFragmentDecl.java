// Stand-in for a kotlin-reflect descriptor type under a short name: PackageFragment descriptor (visited, nothing read).
package kdescriptors;

public interface PackageFragmentDecl {
}
