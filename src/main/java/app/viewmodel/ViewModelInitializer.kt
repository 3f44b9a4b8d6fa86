package app.viewmodel

import androidx.lifecycle.x0_2

/**
 * The factory calls initializer on every request for clazz, so each call builds a new instance.
 */
class ViewModelInitializer<T : x0_2> constructor(
    val clazz: Class<T>,
    val initializer: (extras: MutableCreationExtras) -> T
)
