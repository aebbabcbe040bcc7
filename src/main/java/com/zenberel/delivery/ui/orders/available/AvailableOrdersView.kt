/*
 * Defines the operations the presenter calls on its screen: switching between list and map,
 * toggling buttons and the spacer, and animations.
 */
package com.zenberel.delivery.ui.orders.available

import ru.mibetec.model.order_list.OrderListItemsMode

interface AvailableOrdersView {
    fun showSingleTapBookingButton(show: Boolean)
    fun setSpaceVisible(show: Boolean)
    fun setStateButtonVisible(visible: Boolean)
    fun showSingleTapBookingDialog()
    fun setSingleTapBookingText(text: CharSequence)
    fun showOrdersList(mode: OrderListItemsMode)
    fun showMapMode()
    fun animateButtonsIn()
    fun animateButtonsOut()
}
