// Stand-in for a shortened kotlin-reflect piece: a lazily computed value that is never null.
package kotlin.reflect.jvm.internal.impl.storage;

import kotlin.jvm.functions.Function0;

public interface l_2<T> extends Function0<T> {
}
