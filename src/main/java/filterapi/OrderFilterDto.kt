package filterapi

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because Gson leaves absent JSON keys null; value is a decimal string.
 */
data class OrderFilterDto(
    @SerializedName("order_filter_id")
    val id: Int?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("is_enabled")
    val isEnabled: Boolean?,
    @SerializedName("value")
    val value: String?
)
