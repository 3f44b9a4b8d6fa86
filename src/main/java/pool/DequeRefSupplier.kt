package pool

import java.lang.ref.SoftReference
import java.util.ArrayDeque
import java.util.function.Supplier

/**
 * Supplies a new empty deque held softly, so a pool's cached objects may be collected.
 */
class DequeRefSupplier(val kind: Int) : Supplier<SoftReference<ArrayDeque<Any?>>> {
    override fun get(): SoftReference<ArrayDeque<Any?>> = SoftReference(ArrayDeque())
}
