// Stand-in for a shortened kotlin-reflect piece: a package fragment's descriptor.
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface PackageFragmentDecl {
}
