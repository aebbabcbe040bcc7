/*
 * Request body for taking an order, with optional coordinates and a flag sent as
 * is_by_autoclicker.
 */
package order

import com.google.gson.annotations.SerializedName

data class TakeOrderReq(
    @SerializedName("order_id") val id: String,
    @SerializedName("latitude") val lat: Double?,
    @SerializedName("longitude") val lon: Double?,
    @SerializedName("is_by_autoclicker") val isByAutoClicker: Boolean
)
