/*
 * Request body for the log-order-list-item-view POST; Gson writes each property under its
 * SerializedName key.
 */
package orderlistapi

import com.google.gson.annotations.SerializedName

class LogOrderListItemViewRequest(
    @SerializedName("order_list_refresh_id") val refreshId: String?,
    @SerializedName("item_id") val itemId: Long,
    @SerializedName("item_type") val itemType: String
)
