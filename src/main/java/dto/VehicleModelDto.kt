/*
 * Gson-mapped vehicle model. Every field is nullable, so a missing JSON key leaves that field
 * null.
 */
package dto

import com.google.gson.annotations.SerializedName

data class VehicleModelDto(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("volume")
    val volume: String?,
    @SerializedName("tonnage")
    val tonnage: Int?
)
