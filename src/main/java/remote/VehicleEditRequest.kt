package remote

import com.google.gson.annotations.SerializedName

/**
 * Same fields as [VehicleCreateRequest] plus the id of the vehicle to change.
 */
data class VehicleEditRequest(
    @SerializedName("vehicle_id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("volume")
    val volume: String?,
    @SerializedName("tonnage")
    val tonnage: String?,
    @SerializedName("plate")
    val plate: String,
    @SerializedName("region")
    val region: String?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("type_id")
    val typeId: String?,
    @SerializedName("registration_certificate_image")
    val base64: String?
)
