// Stand-in for a shortened kotlin-reflect piece: a list of type arguments.
package kotlin.reflect.jvm.internal.impl.types;

import java.util.Collections;
import java.util.List;

public final class TypeArgumentList {
    /** No arguments. */
    public static final TypeArgumentList EMPTY = new TypeArgumentList(Collections.emptyList());

    public final List<?> arguments;

    public TypeArgumentList(List<?> arguments) {
        this.arguments = arguments;
    }
}
