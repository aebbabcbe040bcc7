/*
 * View commands for switching the authorization flow between its phone-number and code steps.
 */
package com.zenberel.delivery.ui.authorization

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface AuthorizationFlowView : MvpView {
    fun showCodeScreen()
    fun showNumberScreen()
}
