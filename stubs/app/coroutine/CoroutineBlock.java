// Stand-in for a Kotlin standard library piece under a short name: a suspending block with a receiver, as a coroutine is started from it.
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface CoroutineBlock<T> extends Function2<Object, Continuation<? super T>, Object> {
}
