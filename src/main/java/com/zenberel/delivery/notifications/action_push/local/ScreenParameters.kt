package com.zenberel.delivery.notifications.action_push.local

/**
 * The parameters a screen push carries for its screen; stored as JSON in ScreenNotification.
 */
sealed class ScreenParameters {
    data class CourierLate(val orderId: String, val pointId: String) : ScreenParameters()

    class FirstOrder : ScreenParameters()

    data class ContractAvailability(val title: String, val message: String) : ScreenParameters()
}
