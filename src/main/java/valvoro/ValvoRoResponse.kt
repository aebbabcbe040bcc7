package valvoro

import gb.c_2
import io.BaseResponse

/**
 * valvoRo stays null unless assigned inside this class.
 */
class ValvoRoResponse : BaseResponse() {

    @c_2("message_topics")
    var valvoRo: List<MessageTopicDto>? = null
        private set
}
