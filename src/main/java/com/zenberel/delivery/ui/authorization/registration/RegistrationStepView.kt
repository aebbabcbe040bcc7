/*
 * Moxy view for one registration step: button commands are replayed to a re-attached view, while
 * showMessage fires only once.
 */
package com.zenberel.delivery.ui.authorization.registration

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface RegistrationStepView : MvpView {
    fun hideNextButton()
    fun showNextButton()
    fun setButtonText(buttonText: String)

    @OneExecution
    fun showMessage(url: String)
}
