// Stand-in for a shortened kotlin-reflect piece: a list of type arguments.
package kotlin.reflect.jvm.internal.impl.types;

import java.util.Collections;
import java.util.List;

public final class h0_2 {
    /** No arguments. */
    public static final h0_2 c = new h0_2(Collections.emptyList());

    public final List<?> arguments;

    public h0_2(List<?> arguments) {
        this.arguments = arguments;
    }
}
