/*
 * Lists the commands the presenter sends to the agreement screen. Button states are replayed to a
 * re-attached view, while the error dialog runs only once.
 */
package com.zenberel.delivery.ui.profile.gst.agreement

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface GoodsAndServicesTaxView : MvpView {
    fun setAcceptEnabled(enabled: Boolean)
    fun setRejectEnabled(enabled: Boolean)

    @OneExecution
    fun showErrorDialog()
}
