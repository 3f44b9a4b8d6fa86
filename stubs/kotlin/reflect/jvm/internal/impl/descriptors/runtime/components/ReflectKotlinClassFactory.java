// Stand-in for a kotlin-reflect piece under a short name: the Kotlin class data of a loaded class (through kotlin-reflect's public factory).
package kotlin.reflect.jvm.internal.impl.descriptors.runtime.components;

public final class ReflectKotlinClassFactory {
    private ReflectKotlinClassFactory() {
    }

    /** The class's Kotlin header data, or null when the class has none. */
    public static ReflectKotlinClass create(Class<?> klass) {
        return ReflectKotlinClass.Factory.create(klass);
    }
}
