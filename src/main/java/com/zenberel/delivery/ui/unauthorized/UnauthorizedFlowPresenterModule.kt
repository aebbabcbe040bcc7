/*
 * Builds the unauthorized flow presenter from the fragment: the router comes from the fragment's
 * effects, the other-device flag from its arguments, and whether this is the global build from
 * ApiSettings at creation time. The remaining dependencies are passed through unchanged.
 */
package com.zenberel.delivery.ui.unauthorized

import app.ids.Lifecycle
import config.ApiSettings
import di.FragmentParamsModule
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.courier.CourierRepository

internal class UnauthorizedFlowPresenterModule : FragmentParamsModule<UnauthorizedFlowFragment>() {

    fun providePresenter(
        fragment: UnauthorizedFlowFragment,
        courierProvider: CourierRepository,
        countryProvider: CountryProvider,
        unauthorizedFlowScreenFactoryContract: UnauthorizedFlowScreenFactoryContract,
        strings: StringResources,
        dependenciesScopeHandler: Lifecycle
    ) = UnauthorizedFlowPresenter(
        fragment.effects.router,
        ApiSettings.isGlobalApp(),
        fragment.isLoggedOutByAnotherDevice,
        courierProvider,
        countryProvider,
        unauthorizedFlowScreenFactoryContract,
        strings,
        dependenciesScopeHandler
    )
}
