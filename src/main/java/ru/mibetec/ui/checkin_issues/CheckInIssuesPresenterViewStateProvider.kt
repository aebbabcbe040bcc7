package ru.mibetec.ui.checkin_issues

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new CheckInIssuesViewState for each CheckInIssuesPresenter.
 */
class `CheckInIssuesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CheckInIssuesViewState()
}
