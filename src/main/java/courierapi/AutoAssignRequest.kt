/*
 * Gson request body with a single is_enabled flag, posted to switch taxi-mode auto-assignment.
 */
package courierapi

import com.google.gson.annotations.SerializedName

class AutoAssignRequest(
    @SerializedName("is_enabled") private val enabled: Boolean
)
