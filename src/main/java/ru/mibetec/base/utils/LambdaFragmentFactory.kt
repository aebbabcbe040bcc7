package ru.mibetec.base.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import kotlin.reflect.KClass

/**
 * Фабрика фрагментов, которая делегирует создание лямбде [factory].
 * Если лямбда вернула null, фрагмент создаётся стандартным способом.
 */
class LambdaFragmentFactory(
    private val factory: (KClass<out Fragment>) -> Fragment?
) : FragmentFactory() {

    override fun instantiate(
        classLoader: ClassLoader,
        className: String
    ): Fragment {
        // The class is loaded first so the lambda can match on its KClass. When the lambda returns
        // null, the default instantiation is used.
        val clazz = loadFragmentClass(classLoader, className)
        return factory.invoke(clazz.kotlin) ?: super.instantiate(classLoader, className)
    }
}
