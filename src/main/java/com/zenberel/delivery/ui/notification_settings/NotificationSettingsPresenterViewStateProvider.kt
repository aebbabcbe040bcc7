/*
 * Moxy uses this provider to obtain a new NotificationSettingsViewState for the presenter.
 */
package com.zenberel.delivery.ui.notification_settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NotificationSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return NotificationSettingsViewState()
    }
}
