package app.files

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class FoldOperation(val opcode: Int) : (Any?, Any?) -> Any? {
    override fun invoke(param1: Any?, param2: Any?): Any? {
        when (opcode) {
            0 -> {
                val item1 = param1 as FileItem
                val item2 = param2 as FileItem
                // Orders file items by time: the sign of the difference, which an Int would not
                // hold.
                return java.lang.Long.signum(item1.time - item2.time)
            }
            1 -> {
                val acc: String = param1 as String
                val element1: CoroutineContext.Element = param2 as CoroutineContext.Element
                return if (acc.isEmpty()) element1.toString() else "$acc, $element1"
            }
            // Adds an element to a context so that an element with the same key is replaced and
            // any ContinuationInterceptor stays last.
            2 -> {
                val left = param1 as CoroutineContext
                val element = param2 as CoroutineContext.Element
                var combined: CoroutineContext = element
                val removed = left.minusKey(element.key)
                // If nothing else remains, the result is the element alone.
                if (removed != EmptyCoroutineContext) {
                    val interceptor = removed[ContinuationInterceptor]
                    combined = if (interceptor == null) {
                        removed + element
                    } else {
                        val left2 = removed.minusKey(ContinuationInterceptor)
                        if (left2 == EmptyCoroutineContext) {
                            combined + interceptor
                        } else {
                            // Example: left [A, Interceptor] plus B gives ((A, B), Interceptor).
                            left2 + element + interceptor
                        }
                    }
                }
                return combined
            }
            3 -> {
                val result = param1 as Boolean
                val element = param2 as CoroutineContext.Element?
                return result || element is kotlinx.coroutines.CopyableThreadContextElement<*>
            }
            4 -> {
                val acc: CoroutineContext = param1 as CoroutineContext
                val element1: CoroutineContext.Element = param2 as CoroutineContext.Element
                return acc + element1
            }
            5 -> {
                val finalElement: CoroutineContext = param1 as CoroutineContext
                val element1: CoroutineContext.Element = param2 as CoroutineContext.Element
                return finalElement + element1
            }
            6 -> {
                val emitValue: Int = param1 as Int
                val pendingEmission: CoroutineContext.Element = param2 as CoroutineContext.Element
                return emitValue + 1
            }
            7 -> {
                val element = param2 as CoroutineContext.Element?
                if (element is kotlinx.coroutines.ThreadContextElement<*>) {
                    // A non-Int accumulator counts as 1; an accumulator of 0 returns the matching
                    // element itself.
                    val currentIndex = param1 as? Int ?: 1
                    return if (currentIndex == 0) element else currentIndex + 1
                }
                return param1
            }
            8 -> {
                val found = param1 as kotlinx.coroutines.ThreadContextElement<*>?
                val element2 = param2 as CoroutineContext.Element?
                return found ?: element2 as? kotlinx.coroutines.ThreadContextElement<*>
            }
            else -> {
                val parent = param1 as kotlinx.coroutines.internal.t_2?
                val element2 = param2 as CoroutineContext.Element?
                if (element2 is kotlinx.coroutines.ThreadContextElement<*>) {
                    parent!!.b(element2, element2.updateThreadContext(parent.a))
                }
                return parent
            }
        }
    }
}
