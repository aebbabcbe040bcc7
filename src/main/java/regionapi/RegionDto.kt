package regionapi

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because Gson leaves absent JSON keys null.
 */
data class RegionDto(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lon")
    val lon: Double?,
    @SerializedName("timezone_offset_seconds")
    val timezoneOffsetSeconds: Int?,
    @SerializedName("timezone_name")
    val timezoneName: String?
)
