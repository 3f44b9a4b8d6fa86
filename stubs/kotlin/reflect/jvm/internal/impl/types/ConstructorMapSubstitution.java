// Stand-in for a shortened kotlin-reflect piece: a type substitutor from a map of type constructors to their replacements.
package kotlin.reflect.jvm.internal.impl.types;

import java.util.Map;

public final class ConstructorMapSubstitution {
    public final Map<?, ?> map;
    public final int kind;

    public ConstructorMapSubstitution(Map<?, ?> map, int kind) {
        this.map = map;
        this.kind = kind;
    }

}
