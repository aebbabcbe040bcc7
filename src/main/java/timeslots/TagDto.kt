package timeslots

import com.google.gson.annotations.SerializedName

/**
 * One time-slot tag as the server sends it; every field may be missing.
 */
data class TagDto(
    @SerializedName("code")
    val code: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("description")
    val description: String?
)
