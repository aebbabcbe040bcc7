package app.checkin.api

import gb.c_2

/**
 * Carries only the order and point identifiers the code is requested for.
 */
data class DispatchSmsCodeRequest(
    @c_2("order_id") private val orderId: String,
    @c_2("point_id") private val pointId: String
)
