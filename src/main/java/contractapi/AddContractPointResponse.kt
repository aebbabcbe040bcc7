/*
 * Server reply to adding a contract point, with an optional early check-in flag.
 */
package contractapi

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

class AddContractPointResponse : ApiResponse() {
    @SerializedName("early_checkin_allowed") var earlyCheckinAllowed: Boolean? = null
}
