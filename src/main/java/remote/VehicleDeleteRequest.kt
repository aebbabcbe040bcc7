/*
 * Body of the delete-vehicle POST, sending the id under the name vehicle_id.
 */
package remote

import com.google.gson.annotations.SerializedName

data class VehicleDeleteRequest(
    @SerializedName("vehicle_id")
    val id: String
)
