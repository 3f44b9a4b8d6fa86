// Stand-in for a kotlin-reflect piece under a short name: a declaration that has a type.
package app.reflect;

import kotlin.reflect.jvm.internal.impl.types.v0_2;

public interface HasType {
    v0_2 getType();
}
