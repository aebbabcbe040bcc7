/*
 * Flow presenter commands: each command's latest call is kept and replayed on reattach, except
 * error dialogs and keyboard hiding, which run once.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface RegistrationV2View : MvpView {

    fun hideProgress()

    fun showProgress()

    @OneExecution
    fun showErrorDialog(title: String, errorMessage: String)

    fun clearCurrentStep()

    fun restartCurrentStep()

    @OneExecution
    fun hideKeyboard()
}
