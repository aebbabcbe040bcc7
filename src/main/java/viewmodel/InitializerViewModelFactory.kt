package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Allow to create ViewModels by given initializers.
 * It's lambdas that are tied to some specific classes.
 *
 * Preferable way to create is [ViewModelFactoryBuilder.build]
 *
 * @param initializers Array of initializers
 */
class InitializerViewModelFactory(vararg initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
    private val initializers = initializers

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        // There is no early exit, so if several initializers match modelClass, the last one wins.
        initializers.forEach {
            if (it.clazz == modelClass) {
                viewModel = it.initializer.invoke(extras) as? ViewModel
            }
        }
        // Throws when no initializer is registered for modelClass.
        return viewModel as? T ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
