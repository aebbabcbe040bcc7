package ru.mibetec.ui.time_interval_picker

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new DateTimeIntervalPickerViewState for each DateTimeIntervalPickerPresenter.
 */
class `DateTimeIntervalPickerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DateTimeIntervalPickerViewState()
}
