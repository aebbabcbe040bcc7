package com.zenberel.delivery.ui.country

import navigation.AppScreen

/**
 * Фабрика для создания экранов в рамках flow выбора страны.
 */
interface CountryFlowScreenFactory {

    /**
     * The presenter calls this on its first attach, and the result is given to its inner router.
     */
    fun createScreen(presenter: SelectCountryFlowPresenter): AppScreen
}
