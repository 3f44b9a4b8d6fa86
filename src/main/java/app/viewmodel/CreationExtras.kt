package app.viewmodel

/**
 * Extra values handed to a view model factory, keyed by any object.
 */
abstract class CreationExtras {
    internal val extras: MutableMap<Any, Any?> = mutableMapOf()

    /** Holds no extras. */
    object Empty : CreationExtras()
}
