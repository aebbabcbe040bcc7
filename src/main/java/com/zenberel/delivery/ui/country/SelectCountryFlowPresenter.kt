/*
 * Runs the country-selection flow. When the view first attaches, it forwards the inner router to
 * the screen the factory creates, passing itself as that screen's coordinator. Each selection then
 * reaches the outer coordinator through onCountrySelected.
 */
package com.zenberel.delivery.ui.country

import coordinator.CountrySelectionCoordinator
import moxy.MvpView
import navigation.AppRouter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class SelectCountryFlowPresenter(
    innerRouter: AppRouter,
    private val coordinator: CountrySelectionCoordinator,
    private val screenFactoryContract: CountryFlowScreenFactory
) : BaseMoxyFlowPresenter<MvpView>(innerRouter), CountrySelectionCoordinator {

    override fun onCountrySelected(country: Country) {
        coordinator.onCountrySelected(country)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Under Moxy this runs once per presenter, so a view that is recreated does not push the
        // first screen a second time.
        innerRouter.forward(
            screenFactoryContract.createScreen(this)
        )
    }
}
