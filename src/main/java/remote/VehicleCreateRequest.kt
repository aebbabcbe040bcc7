package remote

import com.google.gson.annotations.SerializedName

/**
 * The registration certificate photo goes as base64, or null when there is none.
 */
data class VehicleCreateRequest(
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
