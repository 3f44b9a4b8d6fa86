/*
 * Starts as a copy of every entry in the given extras, which default to Empty.
 */
package app.viewmodel

class MutableCreationExtras internal constructor(
    initialExtras: CreationExtras = Empty
) : CreationExtras() {
    init {
        extras.putAll(initialExtras.extras)
    }
}
