/*
 * Gson response wrapper whose waiting page content can only be set by deserialization or from
 * inside this class.
 */
package app.waitingpage2

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

class WaitingPageStateDto : ApiResponse() {
    @SerializedName("waiting_page_state")
    var waitingPageState: WaitingPageContentDto? = null
        private set
}
