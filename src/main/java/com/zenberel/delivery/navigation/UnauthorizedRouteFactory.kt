/*
 * Maps the unauthorized flow's three entry points, login, country selection and authorization, to
 * screen objects, making a new one on every call.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.authorization.AuthorizationFlowScreen
import com.zenberel.delivery.ui.country.SelectCountryFlowScreen
import com.zenberel.delivery.ui.restore_session.RestoreSessionFragmentFactory
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowScreenFactoryContract

class UnauthorizedRouteFactory : UnauthorizedFlowScreenFactoryContract {
    /**
     * The login entry opens the restore-session screen; authorization has its own separate entry.
     */
    override fun loginScreen() = RestoreSessionFragmentFactory()
    override fun countrySelectionScreen() = SelectCountryFlowScreen()
    override fun authorizationScreen() = AuthorizationFlowScreen()
}
