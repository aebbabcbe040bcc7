/*
 * Gson body of one district; either field is null when its key is missing from the JSON.
 */
package mp

import com.google.gson.annotations.SerializedName

data class DistrictDto(
    @SerializedName("district_id")
    val id: Long?,
    @SerializedName("name")
    val name: String?
)
