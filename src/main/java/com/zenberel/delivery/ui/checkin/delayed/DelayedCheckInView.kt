/*
 * Moxy view contract for the delayed check-in screen, where each command's latest call is kept and
 * replayed on reattach, except the four OneExecution show commands, which run once.
 */
package com.zenberel.delivery.ui.checkin.delayed

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface DelayedCheckInView : MvpView {
    fun setTitle(value: String)

    fun setInstructionText(value: String)

    fun setPaymentLink(value: String)

    fun setPhoneNumberText(value: String?)

    @OneExecution
    fun showShareViaAppMessage(value: String)

    @OneExecution
    fun showErrorMessage(value: String)

    @OneExecution
    fun showSuccessMessage(value: String)

    @OneExecution
    fun showErrorDialog(value: String)

    /**
     * Null clears the countdown text.
     */
    fun setTimeoutText(value: String?)

    fun setProgressVisible(value: Boolean)

    fun setScanningEnabled(value: Boolean)

    fun setLinkSharingEnabled(value: Boolean)
}
