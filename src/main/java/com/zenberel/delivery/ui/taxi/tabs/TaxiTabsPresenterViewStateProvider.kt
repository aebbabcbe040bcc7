/*
 * Lets Moxy create the view state for TaxiTabsPresenter, returning a new TaxiTabsViewState on
 * every request.
 */
package com.zenberel.delivery.ui.taxi.tabs

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `TaxiTabsPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return TaxiTabsViewState()
    }
}
