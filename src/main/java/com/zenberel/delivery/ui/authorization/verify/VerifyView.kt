/*
 * Commands the verify presenter sends to its view. With AddToEndSingle on the interface, Moxy
 * keeps only the latest call of each command and replays it when the view is attached again.
 */
package com.zenberel.delivery.ui.authorization.verify

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import otp.OneTimePasswordValue

@AddToEndSingle
interface VerifyView : MvpView {

    fun showLoading()

    fun setSubmitEnabled(isEnabled: Boolean)

    fun hideKeyboard()

    fun showPhoneNumber(phoneNumber: String)

    fun showError(errorMessage: String)

    fun close()

    fun showState(state: OneTimePasswordValue.Entered)

    /**
     * OneExecution runs this once and does not replay it, so a recreated view does not show the
     * message a second time.
     */
    @OneExecution
    fun showMessage(message: String)

    @OneExecution
    fun showCodeSentMessage(message: String?)

    fun showResendTimer()

    fun clearCodeInput()
}
