package com.zenberel.delivery.ui.authorization.number

import dialog.DialogConfig
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Each command replaces any earlier call of the same method in the view state and is replayed when
 * the view reattaches.
 */
@AddToEndSingle
interface NumberView : MvpView {

    fun showPhoneNumber(phoneNumber: String)

    fun clearInputs()

    fun setLoading(isLoading: Boolean)

    fun showCodeHint(codePrefix: String)

    fun showMessage(message: String)

    fun close()

    /**
     * Shown once only, so the dialog does not reappear after the view reattaches.
     */
    @OneExecution
    fun showSelection(
        title: String,
        message: String,
        buttonText: String,
        action: DialogConfig.DialogAction
    )

    fun showNextStep()
}
