/*
 * Gives value-based equality to a CharBound whose range starts at code 1. Every value below code 1
 * counts as the same empty bound and hashes to -1. Other values compare and hash by char code.
 */
package app.util

class EmptyCharBound : CharBound(){
    companion object{
        const val ZERO = 0

        init {
            EmptyCharBound()
        }
    }
    override fun equals(other: Any?): Boolean {
        if(other !is EmptyCharBound)
            return false
        return ('\u0001' > value && '\u0001' > other.value) || value == other.value
    }

    override fun hashCode(): Int {
        if('\u0001' > value)
            return -1
        var hash = 1
        hash = 31 * hash + value.code.toInt()
        return hash
    }

    override fun toString(): String {
        return "\u0001..$value"
    }
}
