/*
 * Maps each captured type constructor back to the projection it captured, turning a star
 * projection into an out-projection of its type. Any other constructor gets null, so it is left
 * unsubstituted.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedConstructor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.VarianceProjection
import kotlin.reflect.jvm.internal.impl.types.PlainTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.ConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.PlainTypeProjection

class CapturedTypeSubstitution() : ConstructorSubstitution() {
    override fun get(key: PlainTypeConstructor): PlainTypeProjection? {
        val captured = key as? CapturedConstructor ?: return null

        // For a star projection, rebuild from its type with OUT variance; otherwise return the projection
        // unchanged.
        if (captured.getProjection().isStarProjection()) {
            return VarianceProjection(captured.getProjection().getType(), Variance.OUT_VARIANCE)
        }
        return captured.getProjection()
    }
}
