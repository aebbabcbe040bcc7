/*
 * One filter as sent in a save request: its type, whether it is on, and an optional amount string.
 */
package filterapi

import com.google.gson.annotations.SerializedName
import ru.mibetec.model.order_filter.local.OrderFilterType

data class OrderFilterRequestItem(
    @SerializedName("type")
    val type: OrderFilterType,
    @SerializedName("is_enabled")
    val enabled: Boolean,
    @SerializedName("value")
    val value: String?
)
