/*
 * Body for set-application-permissions; both values are non-null and written under snake_case
 * keys.
 */
package permissions

import com.google.gson.annotations.SerializedName

data class SetApplicationPermissionsRequest(
    @SerializedName("device_application_id")
    val applicationId: String,
    @SerializedName("background_location")
    val backgroundLocation: String
)
