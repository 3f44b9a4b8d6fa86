// Stand-in for a shortened kotlin-reflect piece: a type held as one side of a projection pair.
package kotlin.reflect.jvm.internal.impl.types;

public class BoundType {
}
