package valvoro

import com.google.gson.annotations.SerializedName
import app.network.helpers.ApiResponse

/**
 * valvoRo stays null unless assigned inside this class.
 */
class ValvoRoResponse : ApiResponse() {

    @SerializedName("message_topics")
    var valvoRo: List<MessageTopicDto>? = null
        private set
}
