/*
 * Declares commands for the phone-number screen; under the interface-wide Moxy AddToEndSingle
 * strategy, only the latest call of each command is kept and replayed to a reattached view.
 */
package com.zenberel.delivery.ui.authorization.number

import com.zenberel.delivery.model.registration.local.RequestVerificationCodeResult
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface NumberView : MvpView {

    fun showPhoneNumber(phoneNumber: String)

    fun clearInputs()

    fun setLoading(isLoading: Boolean)

    fun showCodeHint(eulaText: String)

    fun showMessage(message: String)

    fun close()

    /**
     * Runs once and is not replayed, so the dialog does not reappear after recreation.
     */
    @OneExecution
    fun showExplanationDialog(
        title: String,
        message: String,
        button: String,
        result: RequestVerificationCodeResult.DialogAction
    )

    fun showNextStep()
}
