// Stand-in for a shortened CameraX piece: a one-argument function.
package androidx.camera.core.impl.utils;

import kotlin.jvm.functions.Function1;

public interface ValueFunction extends Function1<Object, Object> {
}
