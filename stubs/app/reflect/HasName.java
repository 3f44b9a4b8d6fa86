// Stand-in for a kotlin-reflect piece under a short name: a declaration that has a name.
package app.reflect;

import kotlin.reflect.jvm.internal.impl.name.g;

public interface HasName {
    g getName();
}
