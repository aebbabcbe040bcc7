/*
 * Screen commands from the district presenter. Each keeps only its latest call for replay on
 * reattach, except showError, which runs once.
 */
package ru.mibetec.ui.district

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.adapter.AdapterItem

@AddToEndSingle
interface DistrictView : MvpView {
    @OneExecution
    fun showError(message: String)
    fun setConfirmVisible(enabled: Boolean)
    fun showItems(items: List<AdapterItem>)
    fun setConfirmEnabled(enabled: Boolean)
    fun showHeader(header: String?, subheader: String?, confirm: String?)
}
