// Stand-in for a kotlin-reflect piece under a short name: a property accessor's descriptor.
package app.reflect;

import kotlin.reflect.jvm.internal.impl.descriptors.t_2;

public interface AccessorFunction extends t_2 {
}
