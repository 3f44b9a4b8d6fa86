package app.util

/**
 * The chars from '\u0001' to value; a value below '\u0001' bounds nothing.
 */
open class CharBound(val value: Char = '\u0000')
