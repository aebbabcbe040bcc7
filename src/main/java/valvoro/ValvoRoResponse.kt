package valvoro

import com.google.gson.annotations.SerializedName
import io.BaseResponse

/**
 * valvoRo stays null unless assigned inside this class.
 */
class ValvoRoResponse : BaseResponse() {

    @SerializedName("message_topics")
    var valvoRo: List<MessageTopicDto>? = null
        private set
}
