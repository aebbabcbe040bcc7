package courierapi

import com.google.gson.annotations.SerializedName

/**
 * Coordinates are null when no location is known.
 */
class WorkingStateRequest(
    @SerializedName("is_working") private val working: Boolean,
    @SerializedName("latitude") private val latitude: Double?,
    @SerializedName("longitude") private val longitude: Double?
)
