package com.zenberel.delivery.ui.unauthorized

import com.github.terrakok.cicerone.Screen

/**
 * UnauthorizedFlowPresenter hands each of these screens to its inner router.
 */
interface UnauthorizedFlowScreenFactoryContract {

    fun countrySelectionScreen(): Screen

    fun loginScreen(): Screen

    fun authorizationScreen(): Screen
}
