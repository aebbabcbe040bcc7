package com.zenberel.delivery.ui.unauthorized

import navigation.n_2

/**
 * UnauthorizedFlowPresenter hands each of these screens to its inner router.
 */
internal interface UnauthorizedFlowScreenFactoryContract {

    fun countrySelectionScreen(): n_2

    fun loginScreen(): n_2

    fun authorizationScreen(): n_2
}
