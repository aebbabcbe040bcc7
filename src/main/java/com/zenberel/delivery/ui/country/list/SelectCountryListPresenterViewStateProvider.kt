package com.zenberel.delivery.ui.country.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new SelectCountryListViewState for each SelectCountryListPresenter.
 */
class `SelectCountryListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SelectCountryListViewState()
}
