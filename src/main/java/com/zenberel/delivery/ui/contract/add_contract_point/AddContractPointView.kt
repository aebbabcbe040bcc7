/*
 * Moxy view commands for the confirmation screen. Under the interface-level AddToEndSingle
 * strategy, the latest call of each command is kept and replayed when the view reattaches.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * View part of Add Contract Point screen
 */
@AddToEndSingle
interface AddContractPointView : MvpView {

    fun showProgress()
    fun hideProgress()
    fun showError(error: String)
    fun showCloseWarning(warning: String)
    fun closeScreen()
    fun setConfirmationTitle(title: String)
    fun setConfirmationMessage(message: String)
    fun setConfirmButtonTitle(title: String)
    fun setCancelButtonTitle(title: String)
    fun hideConfirmationDialog()
    fun showPhotoLoading()
    fun showSuccess()
    fun showLoadingIndicator()
    fun hideAddressMarker()
    fun showMessage(message: String)
    /**
     * The presenter passes null here when early check-in is not allowed.
     */
    fun showTooEarlyMessage(message: String?)
    fun hidePointAddedTooEarly()
    fun showPhotoPrompt()

    /**
     * OneExecution keeps the photo picker from reopening when the view is recreated.
     */
    @OneExecution
    fun showPhotoPicker()
}
