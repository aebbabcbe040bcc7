/*
 * Gives Moxy a new AvailableOrdersMapViewState each time this presenter's view state is requested.
 */
package com.zenberel.delivery.ui.orders.available.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AvailableOrdersMapPresenter$$ViewStateProvider` :
	ViewStateProvider() {
	override fun getViewState(): MvpViewState<out MvpView> = AvailableOrdersMapViewState()
}
