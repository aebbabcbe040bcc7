package com.zenberel.delivery.ui.timeslots.taginfo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new TagInfoViewState for each TagInfoPresenter.
 */
class `TagInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TagInfoViewState()
}
