/*
 * Wraps several two-argument fold steps in one callable, chosen by kind. Kind 0 compares two
 * FileItems by time. Every other kind combines an accumulator with one coroutine context element,
 * to build a text, merge contexts, count elements, or find and update thread context elements.
 * Each branch casts its arguments, so passing the wrong types throws a ClassCastException.
 */
package app.files

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class FoldOperation(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val item1 = first as FileItem
                val item2 = second as FileItem
                // Orders file items by time: the sign of the difference, which an Int would not
                // hold.
                return java.lang.Long.signum(item1.time - item2.time)
            }
            1 -> {
                val acc: String = first as String
                val element: CoroutineContext.Element = second as CoroutineContext.Element
                // An empty accumulator yields just the element, otherwise the two are joined with
                // a comma: "" then A gives "A", then B gives "A, B".
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            2 -> {
                val left = first as CoroutineContext
                val element = second as CoroutineContext.Element
                var combined: CoroutineContext = element
                val removed = left.minusKey(element.key)
                // If the element's key was the only one, the result is the element alone.
                if (removed != EmptyCoroutineContext) {
                    val interceptor = removed[ContinuationInterceptor]
                    // Any ContinuationInterceptor is moved to the end, after the element.
                    combined = if (interceptor == null) {
                        removed + element
                    } else {
                        val rest = removed.minusKey(ContinuationInterceptor)
                        if (rest == EmptyCoroutineContext) {
                            combined + interceptor
                        } else {
                            rest + element + interceptor
                        }
                    }
                }
                return combined
            }
            3 -> {
                // Once any element is a CopyableThreadContextElement, the result stays true.
                val result = first as Boolean
                val element = second as CoroutineContext.Element?
                return result || element is kotlinx.coroutines.CopyableThreadContextElement<*>
            }
            4 -> {
                val acc: CoroutineContext = first as CoroutineContext
                val element: CoroutineContext.Element = second as CoroutineContext.Element
                return acc + element
            }
            5 -> {
                val finalElement: CoroutineContext = first as CoroutineContext
                val element: CoroutineContext.Element = second as CoroutineContext.Element
                return finalElement + element
            }
            6 -> {
                val emitValue: Int = first as Int
                val pendingEmission: CoroutineContext.Element = second as CoroutineContext.Element
                // Adds one per element, whatever that element is.
                return emitValue + 1
            }
            7 -> {
                val element = second as CoroutineContext.Element?
                if (element is kotlinx.coroutines.ThreadContextElement<*>) {
                    // A non-Int accumulator counts as 1; a 0 returns the element itself, otherwise
                    // the count grows, e.g. 2 becomes 3.
                    val currentIndex = first as? Int ?: 1
                    return if (currentIndex == 0) element else currentIndex + 1
                }
                return first
            }
            8 -> {
                // The first ThreadContextElement found is kept; later ones never replace it.
                val found = first as kotlinx.coroutines.ThreadContextElement<*>?
                val element = second as CoroutineContext.Element?
                return found ?: element as? kotlinx.coroutines.ThreadContextElement<*>
            }
            else -> {
                val parent = first as kotlinx.coroutines.internal.ContextThreadState?
                val element = second as CoroutineContext.Element?
                if (element is kotlinx.coroutines.ThreadContextElement<*>) {
                    // Each thread context element updates the thread and its returned state is
                    // appended; parent must be non-null.
                    parent!!.append(element, element.updateThreadContext(parent.context))
                }
                return parent
            }
        }
    }
}
