/*
 * What the check-in presenter calls on its screen. Each Button pairs a label with an Action, which
 * showState's click handler passes to presenter.handleAction.
 */
package com.zenberel.delivery.ui.checkin.card

import org.json.JSONObject

interface CardCheckInView {
    fun showState(iconResId: Int, title: String, body: String, buttons: List<Button>)
    fun showProgress()
    fun hideProgress()
    fun showMessage(message: String)
    fun goBack()
    fun startPayment(payload: JSONObject)

    enum class Action {
        CANCEL,
        REPEAT,
        PAY_VIA_LINK,
        PAY_VIA_CASH
    }

    data class Button(val text: String, val action: Action)
}
