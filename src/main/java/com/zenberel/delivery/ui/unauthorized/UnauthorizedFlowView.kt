/*
 * Navigation commands for the unauthorized flow; OneExecution makes Moxy run each once instead of
 * replaying it on reattach.
 */
package com.zenberel.delivery.ui.unauthorized

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
internal interface UnauthorizedFlowView : MvpView {

    fun openOrders()

    fun showAlert(title: CharSequence, message: CharSequence)

    fun restartActivity()

    fun openProfile()
}
