/*
 * Moxy decides per method what is replayed to a recreated view. By default only the last
 * setBankDetails call is kept. OneExecution alerts run once and are never replayed. Show and hide
 * of the warning share one tag, as do the two progress methods, so only the latest call of each
 * pair survives.
 */
package com.zenberel.delivery.ui.profile.self_employed.complete

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface SelfEmployedCompleteView : MvpView {
    @OneExecution
    fun showStopBeingSelfEmployedConfirmation()

    @OneExecution
    fun showError(error: String)

    fun setBankDetails(bic: String, account: String)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "subsidiesWarning")
    fun displayGovernmentSubsidiesWarning(subsidies: List<String>)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "subsidiesWarning")
    fun hideSubsidiesWarning()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "stopProgress")
    fun showProgress()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "stopProgress")
    fun hideProgress()
}
