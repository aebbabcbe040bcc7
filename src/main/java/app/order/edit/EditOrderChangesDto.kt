/*
 * Gson-mapped order payment values sent back by the edit validation; each field stays null when
 * the JSON omits its key.
 */
package app.order.edit

import com.google.gson.annotations.SerializedName

data class EditOrderChangesDto(

    @SerializedName("courier_payment_amount")
    val paymentTotal: String? = null,

    @SerializedName("courier_payment_points")
    val paymentPoints: String? = null,
)
