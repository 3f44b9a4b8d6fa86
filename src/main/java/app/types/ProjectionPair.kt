/*
 * Groups a type parameter, which may be null, with its in and out projection bounds.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDecl
import kotlin.reflect.jvm.internal.impl.types.BoundType

class ProjectionPair(val typeParameter: TypeParameterDecl?, val inProjection: BoundType, val outProjection: BoundType)
