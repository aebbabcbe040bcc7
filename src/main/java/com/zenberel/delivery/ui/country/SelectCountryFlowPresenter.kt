package com.zenberel.delivery.ui.country

import coordinator.CountryCoordinator
import coordinator.SelectCountryFlowView
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class SelectCountryFlowPresenter(
    innerRouter: Router,
    private val coordinator: CountryCoordinator,
    private val screenFactoryContract: CountryFlowScreenFactory
) : BaseMoxyFlowPresenter<Any>(innerRouter), SelectCountryFlowView {

    override fun onCountrySelected(country: Country) {
        coordinator.selectCountry(country)
    }

    /**
     * This runs once per presenter, so the start screen is passed to the router once, even if the
     * view is recreated.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        innerRouter.navigateTo(
            screenFactoryContract.createScreen(this)
        )
    }
}
