/*
 * Request body for setting courier activity, serialized by Gson under the snake_case keys in the
 * annotations. Gson's default settings leave out any field that is null.
 */
package courier.activity

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

data class SetCourierActivityBody(
  @SerializedName("available_orders_refresh_count") private val availableOrdersRefreshCount: Int?,
  @SerializedName("last_available_orders_refresh_datetime") private val lastAvailableOrdersRefreshDateTime: String?,
  @SerializedName("last_application_foreground_datetime") private val lastApplicationForegroundDateTime: String?,
  @SerializedName("locations") private val locations: JsonArray?
)
