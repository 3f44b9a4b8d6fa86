// Stand-in for a shortened kotlin-reflect piece: a type's constructor.
package kotlin.reflect.jvm.internal.impl.types;

public interface PlainTypeConstructor {
}
