package courier.activity

import com.google.gson.h_2
import gb.c_2

/**
 * Every field may be null, and the date-times arrive as preformatted strings.
 */
data class SetSellaVikBody(
  @c_2("available_orders_refresh_count") private val availableOrdersRefreshCount: Int?,
  @c_2("last_available_orders_refresh_datetime") private val lastAvailableOrdersRefreshDateTime: String?,
  @c_2("last_application_foreground_datetime") private val lastApplicationForegroundDateTime: String?,
  @c_2("locations") private val locations: h_2?
)
