/*
 * Request body reporting that an on-demand push popup was shown, carrying the push id, coordinates
 * and an OnDemandPushStatus value that Gson writes under "status".
 */
package app.ondemand.push

import com.google.gson.annotations.SerializedName
import com.zenberel.delivery.model.on_demand_popup.local.OnDemandPushStatus

internal data class MarkPopupDisplayedRequest(
        @SerializedName("push_id") val pushId: String,
        @SerializedName("latitude") val lat: Double,
        @SerializedName("longitude") val lon: Double,
        @SerializedName("status") val status: OnDemandPushStatus
)
