package viewmodel

import androidx.lifecycle.ViewModel

/**
 * Define initializer for ViewModel T
 * @param clazz Class of ViewModel
 * @param initializer Initializer for ViewModel
 */
class ViewModelInitializer<T : ViewModel>(
    val clazz: Class<T>,
    val initializer: (CreationExtras) -> T
)
