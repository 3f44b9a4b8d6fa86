/*
 * Builds a view model by comparing modelClass with each initializer's clazz for exact equality.
 * Every matching initializer runs, and the last result wins. If no initializer matches, it throws
 * IllegalArgumentException naming the class.
 */
package app.viewmodel

import androidx.lifecycle.ExtrasViewModelFactory
import androidx.lifecycle.ViewModel

class ViewModelFactory internal constructor(
    vararg val initializers: ViewModelInitializer<*>
) : ExtrasViewModelFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: MutableCreationExtras): T {
        var viewModel: ViewModel? = null
        initializers.forEach { initializer ->
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer(extras) as? ViewModel
            }
        }
        return viewModel as? T ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }

}
