/*
 * Response of VehicleImageRegistrationApi.download, which Gson fills from the content key.
 */
package remote

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

class VehicleImageResponse : ApiResponse() {
    /**
     * The image as base64.
     */
    @SerializedName("content")
    val content: String? = null
}
