/*
 * Lists the commands the presenter sends to the fragment; Moxy strategies decide which of them are
 * replayed when a view attaches again. Each tag groups a pair, so only the latest command in that
 * pair is kept.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface TaxAppRegistrationView : MvpView {
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "extendedWait") fun showExtendedWait()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "extendedWait") fun hideExtendedWait()

    /**
     * The overlay pair uses the tag "nextStepButton", and the progress pair below uses
     * "nextStepProgress".
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "nextStepButton") fun showNextStepOverlay()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "nextStepButton") fun hideNextStepOverlay()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "nextStepProgress") fun showNextStepButton()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "nextStepProgress") fun showNextStepProgress()

    /**
     * Runs only once and is not replayed on reattach, so an error alert does not show twice.
     */
    @OneExecution fun showError(text: String)
}
