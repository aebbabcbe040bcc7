/*
 * Declares the display operations a check-in type screen must provide, covering loading, error and
 * empty states, the list of check-in types, minute choices and closing.
 */
package com.zenberel.delivery.ui.order_checkin

import checkin.CheckInType

interface CheckInTypeView {
    fun showLoading()
    fun showPaidWaitingEnabled()
    fun hideContent()
    fun showTypes(items: List<CheckInType>)
    fun showError(text: String)
    fun showWarning(text: String)
    fun showEmptyState()
    fun showCheckInSuccess()
    /**
     * The minimum and maximum labels arrive as finished strings next to the raw minute values.
     */
    fun showCheckInOptions(
        minutes: List<Int>,
        minLabel: String,
        maxLabel: String,
        selectedMinutes: Int
    )

    fun showBuyoutAmount(progress: Float, formattedTime: String)
    fun close()
    fun showConfirmation()
}
