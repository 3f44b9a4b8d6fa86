/*
 * Iterates a stepped progression, either of chars starting at code 1 or of ints from a given first
 * value, and stops on last. The constructor sets kind and decides whether any element exists.
 * next() and nextInt() then share the next cursor, and next() boxes the result as a Char or an
 * Int.
 */
package app.util

public class CharProgressionIterator : Iterator<Any> {
    @JvmField
    val kind: Int
    @JvmField
    val step: Int
    @JvmField
    val last: Int
    /**
     * Defines if the next index is available
     */
    @JvmField
    var hasNext: Boolean

    @JvmField
    var next: Int

    // Char progression whose first element is always '\u0001'.
    constructor(lastChar: Char, step: Int) {
        kind = 0
        this.step = step
        last = lastChar.code

        hasNext = if (step > 0) 1 <= last else 1 >= last
        next = if (hasNext) 1 else lastChar.code
    }

    constructor(first: Int, last: Int, step: Int) {
        kind = 1
        this.step = step
        this.last = last

        hasNext = if (step > 0) first <= last else first >= last
        next = if (hasNext) first else last
    }

    override fun hasNext(): Boolean = hasNext

    override fun next(): Any {
        when (kind) {
            0 -> {
                val value = next
                if (value == last) {
                    if (!hasNext)
                        throw kotlin.NoSuchElementException()
                    hasNext = false
                } else {
                    next += step
                }
                return value.toChar()
            }
            else -> return nextInt()
        }
    }

    /**
     * Returns the cursor and then adds step to it. The element equal to last is returned once and
     * clears hasNext, and any later call throws. Example: first 2, last 8, step 3 yields 2, 5, 8.
     */
    public fun nextInt(): Int {
        val value = next
        if (value == last) {
            if (!hasNext) throw kotlin.NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
