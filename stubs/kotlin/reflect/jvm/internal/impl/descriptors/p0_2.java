// Stand-in for a shortened kotlin-reflect piece: a type parameter's descriptor.
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface p0_2 {
}
