package app.viewmodel

import androidx.lifecycle.a1_2
import androidx.lifecycle.x0_2

class ViewModelFactory internal constructor(
    vararg val initializers: ViewModelInitializer<*>
) : a1_2 {
    /**
     * The cast to T is unchecked, so only a missing match makes the exception below fire.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : x0_2> a(modelClass: Class<T>, extras: MutableCreationExtras): T {
        var viewModel: x0_2? = null
        // There is no break: when several initializers share a class, the last one wins.
        initializers.forEach { initializer ->
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer(extras) as? x0_2
            }
        }
        return viewModel as? T ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }

}
