/*
 * Adds the message_topics list to ApiResponse; it stays null unless the JSON contains that field.
 */
package valvoro

import com.google.gson.annotations.SerializedName
import app.network.helpers.ApiResponse

class MessageTopicsResponse : ApiResponse() {

    @SerializedName("message_topics")
    var messageTopics: List<MessageTopicDto>? = null
        private set
}
