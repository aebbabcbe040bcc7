/*
 * Creates the three screens the unauthorized flow presenter navigates to.
 */
package com.zenberel.delivery.ui.unauthorized

import navigation.AppScreen

interface UnauthorizedFlowScreenFactoryContract {

    fun countrySelectionScreen(): AppScreen

    fun loginScreen(): AppScreen

    fun authorizationScreen(): AppScreen
}
