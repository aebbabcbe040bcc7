package ru.mibetec.ui.edit_order

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new EditOrderViewState for each EditOrderPresenter.
 */
class `EditOrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = EditOrderViewState()
}
