package ru.mibetec.base.utils

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * Фабрика по умолчанию: не создаёт фрагмент ни для какого класса.
 */
internal val defaultFragmentFactory: (KClass<out Fragment>) -> Nothing? = {
    null
}
