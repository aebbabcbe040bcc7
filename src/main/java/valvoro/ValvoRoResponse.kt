package valvoro

import gb.c_2
import app.network.helpers.ApiResponse

/**
 * valvoRo stays null unless assigned inside this class.
 */
class ValvoRoResponse : ApiResponse() {

    @c_2("message_topics")
    var valvoRo: List<MessageTopicDto>? = null
        private set
}
