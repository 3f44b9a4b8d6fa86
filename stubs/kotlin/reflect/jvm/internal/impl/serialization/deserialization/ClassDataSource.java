// Stand-in for a shortened kotlin-reflect piece: a finder of the data of classes.
package kotlin.reflect.jvm.internal.impl.serialization.deserialization;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

public interface ClassDataSource {
    /** The data of classId, or null. */
    ClassMetadata findClassData(ClassId classId);
}
