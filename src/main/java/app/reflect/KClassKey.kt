/*
 * Wraps a KClass as a key that is equal and hashed by its class and printed as its Java class
 * name.
 */
package app.reflect

import kotlin.reflect.KClass

class KClassKey(val kclass: KClass<out Any>) {
    override fun equals(other: Any?): Boolean {
        return other is KClassKey && kclass == other.kclass
    }
    override fun hashCode(): Int {
        return kclass.hashCode()
    }
    override fun toString(): String {
        return kclass.java.name
    }
}
