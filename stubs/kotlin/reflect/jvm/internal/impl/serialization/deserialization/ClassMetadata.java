// Stand-in for a shortened kotlin-reflect piece: the data of a class read from its metadata.
package kotlin.reflect.jvm.internal.impl.serialization.deserialization;

public class ClassMetadata {
}
