package contractapi

import com.google.gson.annotations.SerializedName

/**
 * Validation sends only the coordinates and the address; adding a point also sends date and photo.
 */
class AddContractPointRequest(
    @SerializedName("courier_latitude") val courierLat: Double,
    @SerializedName("courier_longitude") val courierLon: Double,
    @SerializedName("latitude") val addressLat: Double,
    @SerializedName("longitude") val addressLon: Double,
    @SerializedName("date") val date: String? = null,
    @SerializedName("address") val address: String,
    @SerializedName("photo") val photo: String? = null
)
