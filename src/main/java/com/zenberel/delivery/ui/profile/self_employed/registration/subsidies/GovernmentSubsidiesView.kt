/*
 * Moxy view contract for the subsidies screen. By default each command keeps only its latest call
 * for replay to a reattached view.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.adapter.AdapterItem

@AddToEndSingle
interface GovernmentSubsidiesView : MvpView {

    /**
     * One-execution commands like this are delivered once and not replayed when the view is
     * recreated.
     */
    @OneExecution
    fun showNoSubsidiesError()

    fun hideRegistrationSteps()

    /**
     * The shared "subsidies" tag makes loading, error and list replace one another, so only the
     * latest of the three is replayed.
     */
    @StateStrategyType(tag = "subsidies", value = AddToEndSingleTagStrategy::class)
    fun showLoading()

    @StateStrategyType(tag = "subsidies", value = AddToEndSingleTagStrategy::class)
    fun showError(error: Throwable)

    @StateStrategyType(tag = "subsidies", value = AddToEndSingleTagStrategy::class)
    fun showSubsidies(subsidies: List<AdapterItem>)

    @OneExecution
    fun showMessage(message: String)

    @OneExecution
    fun showWarning(subsidies: List<String>)

    /**
     * Show and hide share a tag, so a reattached view receives only the latest progress state.
     */
    @StateStrategyType(tag = "nextStepProgress", value = AddToEndSingleTagStrategy::class)
    fun showNextStepProgress()

    @StateStrategyType(tag = "nextStepProgress", value = AddToEndSingleTagStrategy::class)
    fun hideNextStepProgress()

}
