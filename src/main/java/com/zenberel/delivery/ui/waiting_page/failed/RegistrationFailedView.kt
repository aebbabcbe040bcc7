/*
 * Commands the presenter sends to the failed-registration screen.
 */
package com.zenberel.delivery.ui.waiting_page.failed

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

/**
 * Under this strategy only the latest call of each command is kept and replayed to a reattached
 * view.
 */
@AddToEndSingle
interface RegistrationFailedView : MvpView {
    fun navigateToOrders()
    fun showLogoutConfirmation()
}
