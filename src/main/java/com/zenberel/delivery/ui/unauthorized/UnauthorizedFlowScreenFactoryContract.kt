package com.zenberel.delivery.ui.unauthorized

import navigation.Screen2

/**
 * UnauthorizedFlowPresenter hands each of these screens to its inner router.
 */
interface UnauthorizedFlowScreenFactoryContract {

    fun countrySelectionScreen(): Screen2

    fun loginScreen(): Screen2

    fun authorizationScreen(): Screen2
}
