// Stand-in for a kotlin-reflect descriptor type under a short name: PackageView descriptor (visited, nothing read).
package kdescriptors;

public interface PackageViewDecl {
}
