// Stand-in for a kotlin-reflect piece under a short name: the Kotlin class data of a loaded class (through kotlin-reflect's public factory).
package reflection;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;

public final class FutureUtils {
    private FutureUtils() {
    }

    /** The class's Kotlin header data, or null when the class has none. */
    public static ReflectKotlinClass fromClass(Class<?> klass) {
        return ReflectKotlinClass.Factory.create(klass);
    }
}
