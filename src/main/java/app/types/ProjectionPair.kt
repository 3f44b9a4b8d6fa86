package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.p0_2
import kotlin.reflect.jvm.internal.impl.types.w_2

/**
 * Type parameter may be null; both projections are always given.
 */
class ProjectionPair(val typeParameter: p0_2?, val inProjection: w_2, val outProjection: w_2)
