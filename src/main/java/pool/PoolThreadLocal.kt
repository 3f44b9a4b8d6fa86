package pool

import java.util.function.Supplier

/**
 * A per-thread value whose first value on each thread comes from initial.
 */
class PoolThreadLocal(private val initial: Supplier<*>, val kind: Int) : ThreadLocal<Any?>() {
    override fun initialValue(): Any? = initial.get()
}
