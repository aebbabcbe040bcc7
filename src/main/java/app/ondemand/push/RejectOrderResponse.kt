/*
 * Reply to a rejection; the ban flag is null when the server omits it.
 */
package app.ondemand.push

import com.google.gson.annotations.SerializedName

data class RejectOrderResponse(
        @SerializedName("is_courier_banned") val isCourierBanned: Boolean? = null
)
