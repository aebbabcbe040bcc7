/*
 * Commands that the presenter sends to the manual check-in screen. Under Moxy's AddToEndSingle, a
 * view that attaches again is replayed only the latest call of each command.
 */
package com.zenberel.delivery.ui.code_checkin.manual

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface ManualCodeCheckInView : MvpView {

    fun setTitle(title: String)

    fun setDescription(text: String)

    fun setCodeInput(value: String)

    fun setSubmitButtonText(text: String)

    fun enableSubmitButton()

    fun disableSubmitButton()

    fun hideSubmitLoading()

    fun showSubmitLoading()

    fun setResendButtonText(text: String)

    fun showResendButton()

    fun hideResendInfo()

    fun hideResendTimer()

    fun showResendTimer()

    /**
     * Accepts null text.
     */
    fun setResendTimerText(text: String?)

    fun hideResendButton()

    fun showCodeSentState()

    /**
     * Runs once and is not replayed, so the same error does not appear again after the view
     * re-attaches.
     */
    @OneExecution
    fun showError(text: String)

    fun hideLoading()
}
