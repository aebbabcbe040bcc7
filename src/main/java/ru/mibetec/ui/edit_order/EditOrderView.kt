/*
 * Moxy view commands for the edit-order screen. Under the interface-level AddToEndSingle, each
 * command's latest call is kept and replayed when the view reattaches. OneExecution commands run
 * once and are not replayed.
 */
package ru.mibetec.ui.edit_order

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.ui.adapter.AdapterItem

@AddToEndSingle
interface EditOrderView : MvpView {

    @OneExecution
    fun showOrderSaved()

    @OneExecution
    fun showError(message: String)

    fun setSubmitEnabled(enabled: Boolean)

    @OneExecution
    fun showMessage(message: String)

    @OneExecution
    fun hideKeyboard()

    /**
     * Show and hide share the submitProgress tag, so only the latest of the two is kept for
     * replay.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "submitProgress")
    fun showSubmitProgress()

    fun showTitle(title: String?)

    @OneExecution
    fun showApiErrors(errors: Set<ApiErrorCode>)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "submitProgress")
    fun hideSubmitProgress()

    fun showItems(items: List<AdapterItem>)
}
