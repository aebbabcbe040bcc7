/*
 * View commands for the tab screen; under AddToEndSingle, Moxy keeps only each command's latest
 * call.
 */
package com.zenberel.delivery.ui.taxi.tabs

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface TaxiTabsView : MvpView {
    fun showTitle(title: CharSequence)
    fun showBadge(text: CharSequence, visible: Boolean)
    fun selectTab(index: Int)
}
