/*
 * Commands the presenter sends to the permissions screen, with Moxy strategies deciding what is
 * replayed when a view reattaches. Each show and hide pair shares a tag, so the later command of
 * the pair replaces the earlier one and only the latest state per tag is restored.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface TaxAppPermissionsView : MvpView {

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepButton")
    fun showNextStepButton()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepProgress")
    fun hideNextStepProgress()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepProgress")
    fun showNextStepProgress()

    /**
     * Runs once and is not replayed, so a recreated view does not show the same error again.
     */
    @OneExecution
    fun showError(error: String)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "extendedWaitButton")
    fun hideExtendedWait()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepButton")
    fun hideNextStepButton()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "extendedWaitButton")
    fun showExtendedWait()
}
