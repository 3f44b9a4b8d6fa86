/*
 * Checks how captured type constructors are recognised and how a substitution treats their
 * projections, using a bare constructor and a PlainType built on it. captured wraps a given
 * projection in a CapturedConstructor, and star builds a star projection whose type is the test's
 * own plain type.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedConstructor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.VarianceProjection
import kotlin.reflect.jvm.internal.impl.types.PlainTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.PlainTypeProjection
import kotlin.reflect.jvm.internal.impl.types.PlainType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CapturedTypesTest {
    private val plain = object : PlainTypeConstructor {}
    private val type = PlainType(plain)

    private fun captured(projection: PlainTypeProjection) = object : CapturedConstructor {
        override fun getProjection() = projection
    }

    private fun star() = object : PlainTypeProjection() {
        override fun getType() = this@CapturedTypesTest.type
        override fun isStarProjection() = true
    }

    @Test
    fun predicateMatchesOnlyCapturedConstructors() {
        // Only a type whose constructor is captured passes the predicate; the plain type fails it.
        assertTrue(CapturedTypePredicate.invoke(PlainType(captured(VarianceProjection(type, Variance.INVARIANT)))))
        assertFalse(CapturedTypePredicate.invoke(type))
    }

    @Test
    fun substitutionWidensStarProjectionsAndKeepsOthers() {
        val substitution = CapturedTypeSubstitution()
        // A constructor that is not captured has no substitute, so the lookup returns null.
        assertNull(substitution.get(plain))

        val kept = VarianceProjection(type, Variance.IN_VARIANCE)
        // A projection that is not a star comes back as the very same object.
        assertSame(kept, substitution.get(captured(kept)))

        // A star projection is replaced by an out-variance projection of the star's own type.
        val widened = substitution.get(captured(star())) as VarianceProjection
        assertSame(type, widened.getType())
        assertEquals(Variance.OUT_VARIANCE, widened.variance)
    }
}
