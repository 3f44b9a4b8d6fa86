/*
 * Singleton test that is true only when a type's constructor is a captured-type constructor.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedConstructor
import kotlin.reflect.jvm.internal.impl.types.PlainType

object CapturedTypePredicate : (PlainType) -> Boolean {
    override fun invoke(it: PlainType): Boolean {
        return it.getConstructor() is CapturedConstructor
    }
}
