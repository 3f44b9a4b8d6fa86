package app.types

import kinference.CapturedConstructor
import kotlin.reflect.jvm.internal.impl.types.v0_2

object CapturedTypePredicate : (v0_2) -> Boolean {
    override fun invoke(it: v0_2): Boolean {
        // True only when the type's constructor is a CapturedConstructor.
        return it.T() is CapturedConstructor
    }
}
