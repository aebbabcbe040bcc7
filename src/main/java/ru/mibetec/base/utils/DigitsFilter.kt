package ru.mibetec.base.utils

import android.text.method.DigitsKeyListener

/**
 * Хелпер для создания фильтров символов для инпутов
 */
object DigitsFilter {
    /**
     * Создает стандартный фильтр для инпута,
     * предоставялет инпуту список символов, который можно использовать
     *
     * @param digits список символов которые можно использовать например "123456789."
     */
    fun createDigitsListener(digits: String): DigitsKeyListener = DigitsKeyListener.getInstance(digits)
}
