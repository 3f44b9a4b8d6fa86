package app.types

import kinference.CapturedConstructor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.f0_2
import kotlin.reflect.jvm.internal.impl.types.k0_2
import kotlin.reflect.jvm.internal.impl.types.l0_2
import kotlin.reflect.jvm.internal.impl.types.n0

class CapturedTypeSubstitution() : l0_2() {
    override fun g(key: k0_2): n0? {
        // Keys that are not CapturedConstructor return null.
        val captured = key as? CapturedConstructor ?: return null

        // When c() holds, rebuild from b() with OUT variance; otherwise return the projection
        // unchanged.
        if (captured.getProjection().c()) {
            return f0_2(captured.getProjection().b(), Variance.OUT_VARIANCE)
        }
        return captured.getProjection()
    }
}
