package com.zenberel.delivery.ui.order_checkin

import checkin.CheckInType

interface CheckInTypeView {
    fun showLoading()
    fun hideProgress()
    fun hideContent()
    fun showTypes(items: List<CheckInType>)
    fun showError(text: String)
    fun showWarning(text: String)
    fun showEmptyState()
    fun showCheckInSuccess()
    /**
     * Offered sums come as a list, with the current sum passed separately.
     */
    fun showCheckInOptions(
        sums: List<Int>,
        cashText: String,
        codText: String,
        sum: Int
    )

    fun showBuyoutAmount(amount: Float, currencyCode: String)
    fun close()
    fun showConfirmation()
}
