/*
 * Declares the commands BannedPresenter sends to BannedFragment. Under the interface-wide
 * OneExecution strategy, navigation, dialogs and chat run once and are never replayed. showItems
 * and setContinueButtonVisible use AddToEndSingle, so only their latest call is replayed when a
 * view reattaches.
 */
package com.zenberel.delivery.ui.waiting_page.banned

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.adapter.AdapterItem

@OneExecution
interface BannedView : MvpView {

    fun openWebView(url: String)

    @AddToEndSingle
    fun setContinueButtonVisible(visible: Boolean)

    fun openTopUp()

    fun showLogOutConfirmation(
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
    )

    fun openCompletedOrders()

    @AddToEndSingle
    fun showItems(items: List<AdapterItem>)

    fun openChat()

    fun openUnauthorized()

    fun openStatistics()

    fun navigateToOrders()
}
