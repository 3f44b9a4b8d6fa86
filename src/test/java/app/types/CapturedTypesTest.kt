package app.types

import kinference.CapturedConstructor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.f0_2
import kotlin.reflect.jvm.internal.impl.types.k0_2
import kotlin.reflect.jvm.internal.impl.types.n0
import kotlin.reflect.jvm.internal.impl.types.v0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CapturedTypesTest {
    private val plain = object : k0_2 {}
    private val type = v0_2(plain)

    private fun captured(projection: n0) = object : CapturedConstructor {
        override fun getProjection() = projection
    }

    private fun star() = object : n0() {
        override fun b() = type
        override fun c() = true
    }

    @Test
    fun predicateMatchesOnlyCapturedConstructors() {
        assertTrue(CapturedTypePredicate.invoke(v0_2(captured(f0_2(type, Variance.INVARIANT)))))
        assertFalse(CapturedTypePredicate.invoke(type))
    }

    @Test
    fun substitutionWidensStarProjectionsAndKeepsOthers() {
        val substitution = CapturedTypeSubstitution()
        assertNull(substitution.g(plain))

        val kept = f0_2(type, Variance.IN_VARIANCE)
        assertSame(kept, substitution.g(captured(kept)))

        val widened = substitution.g(captured(star())) as f0_2
        assertSame(type, widened.b())
        assertEquals(Variance.OUT_VARIANCE, widened.variance)
    }
}
