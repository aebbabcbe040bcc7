/*
 * Declares the commands the presenter sends to the withdrawal screen and how Moxy replays them.
 * Commands sharing a tag replace each other, so a new view gets only the latest progress, notice
 * and description state. showAmount falls under the interface's AddToEndSingle, which keeps its
 * last call, while success and error messages run once and aren't replayed.
 */
package com.zenberel.delivery.ui.withdrawal

import java.math.BigDecimal
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface WithdrawView : MvpView {

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "progress")
    fun showProgressIndicator()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "progress")
    fun hideProgressIndicator()

    @OneExecution
    fun showSuccessMessage(message: String)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "notice")
    fun showNotice(notice: CharSequence)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "notice")
    fun hideNotice()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "description")
    fun showDescription(description: CharSequence)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "description")
    fun hideDescription()

    @OneExecution
    fun showError(message: String)

    fun showAmount(amount: BigDecimal)
}
