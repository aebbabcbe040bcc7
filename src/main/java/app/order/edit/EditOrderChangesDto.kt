package app.order.edit

import gb.c_2

/**
 * Payment values are kept as strings, and either one may be null.
 */
data class EditOrderChangesDto(

    @c_2("courier_payment_amount")
    val paymentTotal: String? = null,

    @c_2("courier_payment_points")
    val paymentPoints: String? = null,
)
