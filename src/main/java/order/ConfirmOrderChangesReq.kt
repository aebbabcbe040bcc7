/*
 * Request body confirming order changes, sending the id and version as order_id and order_version.
 */
package order

import com.google.gson.annotations.SerializedName

data class ConfirmOrderChangesReq(
    @SerializedName("order_id") val id: String,
    @SerializedName("order_version") val version: Int
)
