/*
 * Builds TaxiAutoAssignPresenter from the repository, router and strings handed in by dependency
 * injection for TaxiAutoAssignFragment.
 */
package com.zenberel.delivery.ui.taxi.autoassign

import di.FragmentParamsModule
import navigation.AppRouter
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.courier.CourierRepository

class TaxiAutoAssignPresenterFactory : FragmentParamsModule<TaxiAutoAssignFragment>() {
    fun createPresenter(
        courierProviderContract: CourierRepository,
        router: AppRouter,
        strings: StringResources
    ): TaxiAutoAssignPresenter {
        return TaxiAutoAssignPresenter(courierProviderContract, router, strings)
    }
}
